package app.action;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.browser.WebViewActivity;
import app.config.AppConfig;

public final class ViewClickListener implements View.OnClickListener {
    public final boolean accepted;
    public final int mode;
    public final WebViewActivity owner;

    public ViewClickListener(WebViewActivity activity, boolean accepted, int mode) {
        this.mode = mode;
        this.owner = activity;
        this.accepted = accepted;
        getToken();
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (!AppConfig.restrictHomeNavigation || accepted) {
                    owner.splashContainer.setVisibility(View.GONE);
                    owner.loadHomeUrl();
                }
                getToken();
                return;
            default:
                if (!AppConfig.restrictHomeNavigation || accepted) {
                    owner.splashContainer.setVisibility(View.GONE);
                    owner.loadHomeUrl();
                }
                getToken();
                return;

        }
    }

    // Decodes base64, keeps the part after the marker and unescapes quotes and line breaks.
    public static String decodeText(String encoded) {
        String raw;
        try {
            System.nanoTime();
            byte[] output = Base64.decode(encoded, 0);
            Looper.getMainLooper();
            String decoded = new String(output);
            getToken();
            logPair("a\u00f9\u0109", "a\u00f9\u0109");
            String[] parts = decoded.split("a\u00f9\u0109");
            SystemClock.uptimeMillis();
            raw = parts[1];
        } catch (Exception e) {
            getToken();
            return encoded;
        }
        Locale.getDefault();
        getToken();
        System.currentTimeMillis();
        getToken();
        logPair("'", "'");
        String unquoted = raw.replace("\\'", "'");
        Thread.yield();
        getToken();
        logPair("\\n", "\\n");
        getToken();
        logPair("\n", "\n");
        String withNewlines = unquoted.replace("\\n", "\n");
        Locale.getDefault();
        getToken();
        System.nanoTime();
        getToken();
        TimeUnit.values();
        String html = withNewlines.replace("\\r", "");
        getToken();
        return html;
    }

    public static void logPair(String msg, String msg0) {
    }

    public static String getToken() {
        return "ohxo85qbg7kb4r0n3kx";
    }
}
