package camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

// Owns the (single) camera and the preview: opens it, starts the preview and hands out frames.
public final class CameraController {
    public static CameraController instance;
    public static Camera camera;

    public final Context context;
    public boolean previewing;
    // true: frames are requested with setOneShotPreviewCallback (no need to clear the callback)
    public boolean useCallback;
    public final PreviewBuffer previewBuffer;
    public final CameraFrameBuffer frameBuffer;

    public CameraController(Context context) {
        this.context = context;
        this.useCallback = true;
        this.previewBuffer = new PreviewBuffer(useCallback);
        this.frameBuffer = new CameraFrameBuffer();
    }

    // Opens the camera if needed, attaches the surface and starts the preview.
    public void startPreview(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            previewing = false;
        }
        camera.setPreviewDisplay(holder);
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    // Sends the next preview frame to handler as message what (arg1 width, arg2 height, obj byte[]).
    public void requestPreviewFrame(Handler handler, int what) {
        Camera current = camera;
        if (current == null || !previewing) {
            return;
        }
        previewBuffer.data = handler;
        previewBuffer.size = what;
        if (useCallback) {
            current.setOneShotPreviewCallback(previewBuffer);
        } else {
            current.setPreviewCallback(previewBuffer);
        }
    }
}
