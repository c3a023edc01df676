package app.action;

import android.content.DialogInterface;
import android.util.Base64;
import android.view.ViewConfiguration;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.browser.WebViewActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final WebViewActivity activity;

    public CancelListener(WebViewActivity activity) {
        this.activity = activity;
        marker();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.cancelFileCallbacks();
        marker();
    }

    public static String marker() {
        return "ws0pnp66tg91h1yyov9jde0p0515v4fwf";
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
            Runtime.getRuntime();
            byte[] bytes = Base64.decode(encoded, 0);
            Calendar.getInstance();
            String text = new String(bytes);
            marker();
            touch("\u01d8\u016b\u010d", "\u01d8\u016b\u010d");
            String[] parts = text.split("\u01d8\u016b\u010d");
            System.nanoTime();
            payload = parts[1];
        } catch (Exception e) {
            marker();
            return encoded;
        }
        TimeUnit.values();
        marker();
        touch("\\'", "\\'");
        marker();
        TimeUnit.values();
        String withQuotes = payload.replace("\\'", "'");
        ViewConfiguration.getLongPressTimeout();
        marker();
        touch("\\n", "\\n");
        marker();
        touch("\n", "\n");
        String withNewlines = withQuotes.replace("\\n", "\n");
        Runtime.getRuntime();
        marker();
        touch("\\r", "\\r");
        marker();
        System.currentTimeMillis();
        String result = withNewlines.replace("\\r", "");
        Calendar.getInstance();
        marker();
        return result;
    }
}
