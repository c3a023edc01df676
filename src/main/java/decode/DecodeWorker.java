package decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import www.xiaozong.cc.R;

// Background decode thread: decodes camera frames sent to targetHandler (R.id.decode),
// answers R.id.y5mt (text) or R.id.u2qv to the listener, quits on R.id.e0ru.
public final class DecodeWorker extends Thread {
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public Handler targetHandler;

    public final JsResultListener listener;
    public final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

    public DecodeWorker(JsResultListener listener, Collection<BarcodeFormat> formats, String characterSet) {
        super("DecodeWorker");
        this.listener = listener;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(formats));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    // Waits until run() has created targetHandler.
    public final Handler awaitHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            return null;
        }
        return targetHandler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        targetHandler = new FrameHandler(listener, hints);
        readyLatch.countDown();
        Looper.loop();
    }

    // Decodes a whole bitmap (album image); returns the text or null.
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        return read(reader, new RGBLuminanceSource(width, height, pixels));
    }

    // The text of the code in source, or null when none is found.
    public static String read(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    // Handler of the worker thread's looper.
    public static final class FrameHandler extends Handler {
        public final JsResultListener listener;
        public final MultiFormatReader reader = new MultiFormatReader();

        public FrameHandler(JsResultListener listener, Map<DecodeHintType, Object> hints) {
            super(Looper.myLooper());
            this.listener = listener;
            reader.setHints(hints);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == R.id.decode) {
                // one YUV (NV21) preview frame
                String text = read(reader, new PlanarYUVLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2,
                        0, 0, msg.arg1, msg.arg2, false));
                if (text != null) {
                    Message.obtain(listener, R.id.y5mt, text).sendToTarget();
                } else {
                    Message.obtain(listener, R.id.u2qv).sendToTarget();
                }
            } else if (msg.what == R.id.e0ru) {
                Looper.myLooper().quit();
            }
        }
    }
}
