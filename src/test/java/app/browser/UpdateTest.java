package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;

import www.xiaozong.cc.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    HttpServer server;
    volatile String body;
    final AtomicInteger asked = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        Launch.baseline();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.json", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
                asked.incrementAndGet();
            }
        });
        server.start();
        AppConfig.updateEnabled = true;
        AppConfig.updateUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/update.json";
    }

    @After
    public void tearDown() {
        server.stop(0);
        AppConfig.updateEnabled = false;
    }

    static AlertDialog updateDialog(WebViewActivity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && activity.getString(R.string.update_title).equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    WebViewActivity startAndWait() throws Exception {
        asked.set(0);
        WebViewActivity activity = Launch.start(null).get();
        while (asked.get() == 0) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        Launch.idle(20);
        return activity;
    }

    @Test
    public void newerVersionShowsTheDialogAndOpensTheDownload() throws Exception {
        body = "{\"versionCode\": 2, \"url\": \"http://127.0.0.1/app.apk\", \"message\": \"新版本\"}";
        WebViewActivity activity = startAndWait();
        AlertDialog dialog = updateDialog(activity);
        assertEquals("新版本", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(open.getAction())) {
            open = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("http://127.0.0.1/app.apk", open.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        AppConfig.updateForce = true;
        body = "{\"versionCode\": 5, \"url\": \"http://127.0.0.1/app.apk\", \"message\": \"必须更新\"}";
        WebViewActivity activity = startAndWait();
        AlertDialog dialog = updateDialog(activity);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(10);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sameVersionOrNoServerShowsNothing() throws Exception {
        body = "{\"versionCode\": 1, \"url\": \"http://127.0.0.1/app.apk\", \"message\": \"旧\"}";
        WebViewActivity activity = startAndWait();
        assertEquals(null, updateDialog(activity));

        body = "not json";
        activity = startAndWait();
        assertEquals(null, updateDialog(activity));

        AppConfig.updateUrl = Launch.NO_SERVER;
        activity = Launch.start(null).get();
        Thread.sleep(300);
        Launch.idle(20);
        assertEquals(null, updateDialog(activity));
        assertFalse(activity.isFinishing());
    }
}
