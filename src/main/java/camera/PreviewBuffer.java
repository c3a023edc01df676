package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

// One-shot preview callback: sends the next frame to the handler in data with message id size.
// Resetting data/size (null/0) stops any further frame delivery.
public final class PreviewBuffer implements Camera.PreviewCallback {
    public final boolean oneShot;
    public Handler data;
    public int size;

    public PreviewBuffer(boolean oneShot) {
        this.oneShot = oneShot;
    }

    @Override
    public final void onPreviewFrame(byte[] frame, Camera camera) {
        if (!oneShot && camera != null) {
            camera.setPreviewCallback(null);
        }
        Handler handler = data;
        int what = size;
        // one frame per request
        data = null;
        size = 0;
        if (handler == null || camera == null) {
            return;
        }
        Camera.Size previewSize;
        try {
            previewSize = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        if (previewSize == null) {
            return;
        }
        Message message = handler.obtainMessage(what, previewSize.width, previewSize.height, frame);
        message.sendToTarget();
    }
}
