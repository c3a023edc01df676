package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

// One-shot auto-focus callback: reports the focus result (Boolean) to the handler in data
// with message id size, after a short delay. Resetting data/size (null/0) stops it.
public final class CameraFrameBuffer implements Camera.AutoFocusCallback {
    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public Handler data;
    public int size;

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        Handler handler = data;
        int what = size;
        data = null;
        size = 0;
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what, Boolean.valueOf(success));
        handler.sendMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
    }
}
