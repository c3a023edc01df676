package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

// One-shot auto-focus callback: reports the focus result (Boolean) to handler as message
// what, after a short delay. Resetting handler/what (null/0) stops it.
public final class CameraFrameBuffer implements Camera.AutoFocusCallback {
    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public Handler handler;
    public int what;

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        Handler target = handler;
        int id = what;
        handler = null;
        what = 0;
        if (target == null) {
            return;
        }
        Message message = target.obtainMessage(id, Boolean.valueOf(success));
        target.sendMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
    }
}
