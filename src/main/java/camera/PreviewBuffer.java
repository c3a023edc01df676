package camera;

import android.hardware.Camera;
import android.os.Handler;

// One-shot preview callback: sends the next frame to handler as message what.
// Resetting handler/what (null/0) stops any further frame delivery.
public final class PreviewBuffer implements Camera.PreviewCallback {
    public Handler handler;
    public int what;

    @Override
    public final void onPreviewFrame(byte[] frame, Camera camera) {
        Handler target = handler;
        if (target == null) {
            return;
        }
        // one frame per request
        handler = null;
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        target.obtainMessage(what, previewSize.width, previewSize.height, frame).sendToTarget();
    }
}
