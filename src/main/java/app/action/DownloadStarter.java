package app.action;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.webkit.DownloadListener;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.browser.WebViewActivity;
import app.runner.DispatchRunnable;
import app.webmenu.TaskRunner;

/** Hands downloads started in the web view to the shared task executor. */
public final class DownloadStarter implements DownloadListener {

    public final WebViewActivity host;

    public DownloadStarter(WebViewActivity host) {
        this.host = host;
        marker();
    }

    @Override
    public final void onDownloadStart(String url, String ua, String disposition,
                                      String mime, long size) {
        TaskRunner.getInstance().post(new DispatchRunnable(this, 9, url));
        marker();
    }

    public static String marker() {return "j0rnd6k_vizhrpxfugsb1wqgbc75zolr75az4rsb_bzd2w";}

    // Decodes Base64, keeps the part after the separator and unescapes quotes and line breaks; returns the input on failure.
    public static String decodeLabel(String s) {
        String text;
        try {
            Resources.getSystem();
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            Collections.emptySet();
            String decoded = new String(bytes);
            marker();
            TimeUnit.values();
            String[] parts = decoded.split("c\u01d6\u010b");
            Thread.yield();
            text = parts[1];
        } catch (Exception e) {
            marker();
            return s;
        }
        Parcel.obtain();
        marker();
        SystemClock.uptimeMillis();
        marker();
        trace("'", "'");
        text = text.replace("\\'", "'");
        System.nanoTime();
        marker();
        trace("\\n", "\\n");
        marker();
        VelocityTracker.obtain();
        text = text.replace("\\n", "\n");
        Thread.currentThread();
        marker();
        trace("\\r", "\\r");
        marker();
        trace("", "");
        text = text.replace("\\r", "");
        marker();
        return text;
    }

    public static void trace(String k,String v){}
}
