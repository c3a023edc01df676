package decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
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
    public final Map<DecodeHintType, Object> hints;

    public DecodeWorker(JsResultListener listener, Collection<BarcodeFormat> formats, String characterSet) {
        super("DecodeWorker");
        this.listener = listener;
        hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (formats == null || formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(formats));
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    // Waits until run() has created targetHandler; null if interrupted.
    public final Handler awaitHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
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
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result == null ? null : result.getText();
        } catch (ReaderException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    // Handler of the worker thread's looper.
    public static final class FrameHandler extends Handler {
        public final JsResultListener listener;
        public final MultiFormatReader reader;
        public boolean running = true;

        public FrameHandler(JsResultListener listener, Map<DecodeHintType, Object> hints) {
            super(Looper.myLooper());
            this.listener = listener;
            this.reader = new MultiFormatReader();
            this.reader.setHints(hints);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (!running) {
                return;
            }
            if (msg.what == R.id.decode) {
                decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
            } else if (msg.what == R.id.e0ru) {
                running = false;
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
            }
        }

        // Decodes one YUV (NV21) preview frame and reports the result to the listener.
        public final void decodeFrame(byte[] data, int width, int height) {
            String text = null;
            if (data != null && width > 0 && height > 0 && data.length >= width * height) {
                try {
                    PlanarYUVLuminanceSource source =
                            new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    Result result = reader.decodeWithState(bitmap);
                    if (result != null) {
                        text = result.getText();
                    }
                } catch (ReaderException e) {
                    // nothing found
                } catch (RuntimeException e) {
                    // bad frame
                } finally {
                    reader.reset();
                }
            }
            if (text != null) {
                Message.obtain(listener, R.id.y5mt, text).sendToTarget();
            } else {
                Message.obtain(listener, R.id.u2qv).sendToTarget();
            }
        }
    }
}
