package app.action;

import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.ViewConfiguration;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.Locale;
import java.util.concurrent.Executors;

import app.browser.WebViewActivity;

/** Chrome client that passes file chooser requests to the host activity. */
public final class FileChooserClient extends WebChromeClient {

    public final WebViewActivity host;

    public FileChooserClient(WebViewActivity host) {
        this.host = host;
        marker();
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        host.x5UploadMessage = uploadMsg;
        host.showFileChooserDialog();
        marker();
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        host.x5FilePathCallback = filePathCallback;
        host.showFileChooserDialog();
        return true;
    }

    public static String marker() {return "eulqiwkjoi6s4876b0ehgypl9ft49";}

    // Decodes Base64, keeps the part after the separator and unescapes quotes and line breaks; returns the input on failure.
    public static String decodeText(String s) {
        String text;
        try {
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            System.currentTimeMillis();
            String decoded = new String(bytes);
            marker();
            Thread.currentThread();
            String[] parts = decoded.split("c\u00f9\u010b");
            Locale.getDefault();
            text = parts[1];
        } catch (Exception e) {
            marker();
            return s;
        }
        Thread.currentThread();
        marker();
        Parcel.obtain();
        marker();
        ViewConfiguration.getPressedStateDuration();
        text = text.replace("\\'", "'");
        marker();
        ViewConfiguration.getLongPressTimeout();
        marker();
        trace("\n", "\n");
        text = text.replace("\\n", "\n");
        SystemClock.elapsedRealtime();
        marker();
        trace("\\r", "\\r");
        marker();
        trace("", "");
        text = text.replace("\\r", "");
        Executors.defaultThreadFactory();
        marker();
        return text;
    }

    public static void trace(String k,String v){}
}
