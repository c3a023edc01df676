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
    public boolean useCallback = true;
    public final PreviewBuffer previewBuffer = new PreviewBuffer();
    public final CameraFrameBuffer frameBuffer = new CameraFrameBuffer();

    public CameraController(Context context) {
        this.context = context;
    }

    // Opens the camera if needed, attaches the surface and starts the preview.
    public void startPreview(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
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
        if (camera == null || !previewing) {
            return;
        }
        previewBuffer.handler = handler;
        previewBuffer.what = what;
        camera.setOneShotPreviewCallback(previewBuffer);
    }
}
