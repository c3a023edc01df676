package camera;

import android.hardware.Camera;
import android.os.Handler;

// One-shot preview callback: sends the next frame to the handler in data with message id size.
// Resetting data/size (null/0) stops any further frame delivery.
public final class PreviewBuffer implements Camera.PreviewCallback {
    public Handler data;
    public int size;

    @Override
    public final void onPreviewFrame(byte[] frame, Camera camera) {
        Handler handler = data;
        if (handler == null) {
            return;
        }
        // one frame per request
        data = null;
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        handler.obtainMessage(size, previewSize.width, previewSize.height, frame).sendToTarget();
    }
}
