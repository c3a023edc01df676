package app.action;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;
import android.view.ViewConfiguration;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;

public final class ClipboardClearTask
        implements Runnable {

    public final int mode;

    public final WebViewActivity context;
    public final Handler handler;

    public ClipboardClearTask(
            WebViewActivity context,
            Handler handler,
            int mode) {
        this.mode = mode;
        this.context = context;
        this.handler = handler;
        marker();
    }

    @Override
    public final void run() {
        marker();
        touch("", "");
        marker();
        touch("ZGbEkWHHmsSPeDVUSG1zU05aTVdyeElOamJHbHdZbTloY21Sa3hhdkVnOE84dzd6RWp3PT1hx5rEj2ZlxJE=",
                "ZGbEkWHHmsSPeDVUSG1zU05aTVdyeElOamJHbHdZbTloY21Sa3hhdkVnOE84dzd6RWp3PT1hx5rEj2ZlxJE=");
        String service = StringDecoder.decode(unwrap("ZGbEkWHHmsSPeDVUSG1zU05aTVdyeElOamJHbHdZbTloY21Sa3hhdkVnOE84dzd6RWp3PT1hx5rEj2ZlxJE="));
        Handler handler = this.handler;
        Context context = this.context;
        switch (mode) {
            case 0: {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                        service);
                if (clipboard != null) {
                    try {
                        clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                        clipboard.setText("");
                    } catch (Exception e) {
                    }
                }
                handler.postDelayed(this, 2000L);
                marker();
                return;
            }
            default: {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                        service);
                if (clipboard != null) {
                    try {
                        clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                        clipboard.setText("");
                    } catch (Exception e) {
                    }
                }
                handler.postDelayed(this, 2000L);
                marker();
                return;
            }
        }
    }

    public static String marker() {
        return "ecllpz6rkpbu_0j64z9qes96gz18prvc65ubb";
    }

    public static void touch(String first, String second) {}

    /**
     * Base64-decodes the input, takes the part after the separator and
     * resolves escaped quotes and line breaks; returns the input unchanged
     * when it cannot be decoded.
     */
    public static String unwrap(String encoded) {
        String payload;
        try {
            Executors.defaultThreadFactory();
            byte[] bytes = Base64.decode(encoded, 0);
            System.currentTimeMillis();
            String text = new String(bytes);
            marker();
            String[] parts = text.split("a\u01da\u010f");
            ViewConfiguration.getPressedStateDuration();
            payload = parts[1];
        } catch (Exception e) {
            marker();
            return encoded;
        }
        Executors.defaultThreadFactory();
        marker();
        touch("\\'", "\\'");
        marker();
        String withQuotes = payload.replace("\\'", "'");
        Calendar.getInstance();
        marker();
        touch("\\n", "\\n");
        marker();
        touch("\n", "\n");
        String withNewlines = withQuotes.replace("\\n", "\n");
        Parcel.obtain();
        marker();
        Runtime.getRuntime();
        marker();
        Locale.getDefault();
        String result = withNewlines.replace("\\r", "");
        Looper.getMainLooper();
        marker();
        return result;
    }
}
