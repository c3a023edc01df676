package app.action;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Collections;

import app.browser.WebViewActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public final WebViewActivity owner;

    public EnterKeyListener(WebViewActivity activity) {
        this.owner = activity;
        getToken();
    }

    public static String getToken() {
        return "q0egj965bmzjd9h7loz5fih3keuvshli4nfu3ut";
    }

    // Decodes base64, keeps the part after the marker and unescapes quotes and line breaks.
    public static String decodeText(String encoded) {
        String extracted;
        try {
            Resources.getSystem();
            byte[] raw = Base64.decode(encoded, 0);
            Calendar.getInstance();
            String full = new String(raw);
            getToken();
            extracted = full.split("\u00fc\u00f9\u0109")[1];
        } catch (Exception e) {
            getToken();
            return encoded;
        }
        Thread.currentThread();
        getToken();
        logPair("\\'", "\\'");
        getToken();
        Runtime.getRuntime();
        String unquoted = extracted.replace("\\'", "'");
        Collections.emptyList();
        getToken();
        Parcel.obtain();
        getToken();
        SystemClock.elapsedRealtime();
        String withNewlines = unquoted.replace("\\n", "\n");
        Thread.yield();
        getToken();
        logPair("\\r", "\\r");
        getToken();
        logPair("", "");
        String result = withNewlines.replace("\\r", "");
        getToken();
        return result;
    }

    public static void logPair(String msg, String msg0) {
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.loadUrl(owner.addressEdit.getText().toString());
        }
        return false;
    }
}
