package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.action.DownloadStarter;
import app.config.AppConfig;
import app.dialog.ActivityHolder;
import app.media.MediaScanner;
import app.task.RunnableTask;
import app.webmenu.StringTable;
import app.webview.JsBridge;

import www.xiaozong.cc.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13};

    HttpServer server;
    String base;
    volatile boolean slow;

    @Before
    public void setUp() throws Exception {
        Launch.baseline();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                try {
                    byte[] body = new byte[64 * 1024];
                    System.arraycopy(PNG, 0, body, 0, PNG.length);
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    for (int i = 0; i < body.length; i += 4096) {
                        out.write(body, i, 4096);
                        out.flush();
                        if (slow) {
                            Thread.sleep(100);
                        }
                    }
                    out.close();
                } catch (Exception e) {
                    exchange.close();
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void listenersHandTheUrlToHandleDownload() throws Exception {
        final WebViewActivity activity = Launch.start(null).get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the start's permission request
        }
        AppConfig.downloadEnabled = false;
        ((DownloadStarter) shadowOf(activity.systemWebView).getDownloadListener())
                .onDownloadStart(base + "off.zip", "", "", "application/zip", 10);
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        assertEquals(activity.getString(R.string.wh4n), ShadowToast.getTextOfLatestToast());
        Intent refused = shadowOf(activity).getNextStartedActivity();
        while (refused.getData() == null) {
            refused = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(base + "off.zip", refused.getDataString());

        AppConfig.downloadEnabled = true;
        new ActivityHolder(activity).onDownloadStart(base + "on.zip", "", "", "application/zip", 10);
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String url = shadowOf(activity.systemWebView).getLastLoadedUrl();
                return url != null && url.contains(base + "on.zip");
            }
        });
        assertEquals(activity.getString(R.string.vh78), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomBarDownloadsReportsAndFinishes() throws Exception {
        slow = true;
        final WebViewActivity activity = Launch.start(null).get();
        StringTable.storeFileName(base + "file.bin", "[attachment; filename=\"picture.png\"]");
        int scanned = MediaScanner.scannedCount;
        new RunnableTask(activity, activity, base + "file.bin", 3).run();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("picture.png"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(10);
        assertEquals(View.VISIBLE, activity.downloadBar.getVisibility());
        assertFalse(activity.startButton.isEnabled());
        assertTrue(activity.stopButton.isEnabled());
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.startButton.isEnabled();
            }
        });
        assertFalse(activity.stopButton.isEnabled());
        // name, done / total, percent (its number pattern is a hidden string) and speed
        String progress = activity.downloadStatusText.getText().toString();
        assertTrue(progress, progress.startsWith("picture.png\n64.00KB/64.00KB "));
        assertTrue(progress, progress.matches("(?s).*100% [0-9.]+[KMG]?B/s"));
        assertEquals(scanned + 1, MediaScanner.scannedCount);
        String saved = ShadowToast.getTextOfLatestToast();
        String path = saved.substring(saved.indexOf('：') + 1);
        assertTrue(path.endsWith("picture.png"));
        assertEquals(64 * 1024, new File(path).length());

        activity.closeButton.performClick();
        assertEquals(View.GONE, activity.downloadBar.getVisibility());
    }

    @Test
    public void middleButtonStopsTheDownload() throws Exception {
        slow = true;
        final WebViewActivity activity = Launch.start(null).get();
        StringTable.startDownload(activity, base + "stop.bin");
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.downloadStatusText.getText().length() > 0;
            }
        });
        activity.stopButton.performClick();
        assertTrue(activity.startButton.isEnabled());
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app.download.DownloadManagerHolder.instance.tasks.isEmpty();
            }
        });
        assertFalse(activity.downloadStatusText.getText().toString().contains("100%"));
    }

    @Test
    public void pageMadeFileIsWrittenAndNamedByItsContent() throws Exception {
        WebViewActivity activity = Launch.start(null).get();
        JsBridge bridge = (JsBridge) shadowOf(activity.systemWebView).getJavascriptInterface(
                findBridgeName(activity.systemWebView));
        String data = "data:image/png;base64," + android.util.Base64.encodeToString(PNG, android.util.Base64.NO_WRAP);
        int scanned = MediaScanner.scannedCount;
        bridge.down(data, "made.bin");
        Launch.idle(10);
        String shown = ShadowToast.getTextOfLatestToast();
        String path = shown.substring(shown.indexOf('：') + 1);
        File file = new File(path);
        try {
            assertArrayEquals(PNG, Files.readAllBytes(file.toPath()));
            assertTrue(path.contains("png"));
            assertEquals(scanned + 1, MediaScanner.scannedCount);
        } finally {
            file.delete();
            new File("made.bin").delete();
        }
    }

    static String findBridgeName(WebView webView) throws Exception {
        java.lang.reflect.Field field = org.robolectric.shadows.ShadowWebView.class.getDeclaredField("javascriptInterfaces");
        field.setAccessible(true);
        return (String) ((java.util.Map<?, ?>) field.get(shadowOf(webView))).keySet().iterator().next();
    }

    @Test
    public void longPressOnAPictureSavesCopiesAndOpens() throws Exception {
        final WebViewActivity activity = Launch.start(null).get();
        WebView.HitTestResult hit = new WebView.HitTestResult();
        hit.setType(WebView.HitTestResult.IMAGE_TYPE);
        hit.setExtra(base + "pic");
        shadowOf(activity.systemWebView).setHitTestResult(hit);
        assertTrue(shadowOf(activity.systemWebView).getOnLongClickListener().onLongClick(activity.systemWebView));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        assertEquals(4, items.getAdapter().getCount());
        shadowOf(items).performItemClick(1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(base + "pic", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(activity.systemWebView).getOnLongClickListener().onLongClick(activity.systemWebView);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        assertEquals(base + "pic", shadowOf(activity.systemWebView).getLastLoadedUrl());

        shadowOf(activity.systemWebView).getOnLongClickListener().onLongClick(activity.systemWebView);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog latest = (AlertDialog) ShadowDialog.getLatestDialog();
                return latest.isShowing() && shadowOf(latest).getMessage() != null;
            }
        });
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(saved).getMessage().toString();
        String path = message.substring(message.indexOf('：') + 1);
        assertTrue(path.endsWith(".png"));
        assertEquals(64 * 1024, new File(path).length());
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(10);
        assertFalse(saved.isShowing());

        hit.setType(WebView.HitTestResult.SRC_ANCHOR_TYPE);
        assertFalse(shadowOf(activity.systemWebView).getOnLongClickListener().onLongClick(activity.systemWebView));
    }

    @Test
    public void x5LongPressMenu() {
        StartupApplication.x5Loaded = true;
        WebViewActivity activity = Launch.start(null).get();
        WebView inner = (WebView) activity.x5WebView.getView();
        WebView.HitTestResult hit = new WebView.HitTestResult();
        hit.setType(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
        hit.setExtra(base + "x5pic");
        shadowOf(inner).setHitTestResult(hit);
        assertNotNull(activity.x5WebView);
        View.OnLongClickListener listener = new app.webmenu.TencentLongPressListener(activity, activity.x5WebView);
        assertTrue(listener.onLongClick(inner));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        assertEquals(base + "x5pic", activity.x5WebView.getUrl());
    }
}
