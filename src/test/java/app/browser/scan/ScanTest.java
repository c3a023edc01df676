package app.browser.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.browser.Launch;
import app.browser.WebViewActivity;
import app.browser.scan.activity.ScanActivity;
import camera.CameraController;

import www.xiaozong.cc.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    static final String TEXT = "http://scan.example/code";

    /** The media store's answer to the scanner's query: the picked picture's path. */
    public static final class Media extends ContentProvider {
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Launch.baseline();
        CameraController.instance = null;
        CameraController.camera = null;
    }

    static BitMatrix qr() throws Exception {
        return new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, 240, 240);
    }

    /** Opens the scanner from the browser's popup menu, as far as onCreate. */
    static ActivityController<ScanActivity> openFromMenu(WebViewActivity browser) {
        browser.menuButton.performClick();
        browser.menuPopup.getContentView().findViewById(R.id.ww66).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        while (!ScanActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = shadowOf(browser).getNextStartedActivity();
        }
        return Robolectric.buildActivity(ScanActivity.class, intent).create().start();
    }

    @Test
    public void cameraFrameIsDecodedAndLoadedInTheBrowser() throws Exception {
        final WebViewActivity browser = Launch.start(null).get();
        ActivityController<ScanActivity> controller = openFromMenu(browser);
        final ScanActivity scanner = controller.get();
        SurfaceHolder holder = ((SurfaceView) scanner.findViewById(R.id.xs81)).getHolder();
        scanner.surfaceCreated(holder);
        Camera camera = CameraController.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertNotNull(scanner.decodeHandler);

        BitMatrix matrix = qr();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                nv21[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(nv21);
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return scanner.isFinishing();
            }
        });
        Launch.idle(10);
        assertEquals(TEXT, shadowOf(browser.systemWebView).getLastLoadedUrl());

        // onPause stops the decode thread and releases the camera.
        Thread worker = scanner.decodeHandler.worker;
        controller.pause();
        assertNull(scanner.decodeHandler);
        assertFalse(worker.isAlive());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(CameraController.camera);
    }

    @Test
    public void albumPictureIsDecoded() throws Exception {
        final WebViewActivity browser = Launch.start(null).get();
        final ScanActivity scanner = openFromMenu(browser).get();
        scanner.findViewById(R.id.nhec).performClick();
        assertEquals(100, shadowOf(scanner).getNextStartedActivityForResult().requestCode);

        BitMatrix matrix = qr();
        Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Media.path = file.getPath();
        Robolectric.setupContentProvider(Media.class, "media");

        Uri picked = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:7");
        scanner.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(file.getPath(), scanner.selectedImagePath);
        assertTrue(scanner.progressDialog.isShowing());
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return scanner.isFinishing();
            }
        });
        assertFalse(scanner.progressDialog.isShowing());
        Launch.idle(10);
        assertEquals(TEXT, shadowOf(browser.systemWebView).getLastLoadedUrl());
    }

    @Test
    public void pictureWithoutACodeSaysSo() throws Exception {
        final ScanActivity scanner = openFromMenu(Launch.start(null).get()).get();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Media.path = file.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        scanner.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:8")));
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !scanner.progressDialog.isShowing();
            }
        });
        assertEquals(scanner.getString(R.string.scan_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void torchAndHint() {
        ScanActivity scanner = openFromMenu(Launch.start(null).get()).get();
        scanner.findViewById(R.id.dlxb).performClick();
        assertTrue(scanner.flashOn);
        assertNotNull(CameraController.camera);
        assertEquals(R.drawable.bj0h, shadowOf(scanner.flashButton.getBackground()).getCreatedFromResId());
        scanner.findViewById(R.id.dlxb).performClick();
        assertFalse(scanner.flashOn);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraController.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.i1th, shadowOf(scanner.flashButton.getBackground()).getCreatedFromResId());
        scanner.findViewById(R.id.x1nf).performClick();
        assertEquals(scanner.getString(R.string.scan_hint), ShadowToast.getTextOfLatestToast());
    }
}
