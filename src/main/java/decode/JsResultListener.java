package decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

import app.browser.scan.activity.ScanActivity;
import camera.CameraController;

import www.xiaozong.cc.R;

// Scanner decode handler (main thread): feeds preview frames to the DecodeWorker and
// hands a decoded text to the activity.
public final class JsResultListener extends Handler {
    public static final int STATE_PREVIEW = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_DONE = 3;

    public final ScanActivity activity;
    public final DecodeWorker worker;
    public int state;

    public JsResultListener(ScanActivity activity, Collection<BarcodeFormat> formats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        if (formats == null || formats.isEmpty()) {
            formats = EnumSet.of(BarcodeFormat.QR_CODE);
        }
        worker = new DecodeWorker(this, formats, characterSet);
        worker.start();
        state = STATE_SUCCESS;
        requestNextFrame();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (state == STATE_DONE) {
            // quitting: ignore late results
            return;
        }
        int what = msg.what;
        if (what == R.id.y5mt) {
            state = STATE_SUCCESS;
            activity.handleDecode((String) msg.obj);
        } else if (what == R.id.u2qv) {
            // nothing found in that frame: try the next one
            state = STATE_SUCCESS;
            requestNextFrame();
        }
    }

    // Asks the camera for one preview frame, to be decoded by the worker.
    public final void requestNextFrame() {
        if (state != STATE_SUCCESS) {
            return;
        }
        CameraController controller = CameraController.instance;
        if (controller == null) {
            return;
        }
        Handler target = worker.awaitHandler();
        if (target == null) {
            return;
        }
        state = STATE_PREVIEW;
        controller.requestPreviewFrame(target, R.id.decode);
    }
}
