package app.webmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.browser.WebViewActivity;
import u22g.h7bb.hbpb.web.TouchWebView;
import app.config.AppConfig;

import www.xiaozong.cc.R;

public final class SystemLongPressListener implements View.OnLongClickListener {

    public final Activity activity;
    public final WebView webView;

    public SystemLongPressListener(WebViewActivity activity, TouchWebView webView) {
        this.activity = activity;
        this.webView = webView;
        tag();
    }

    @Override
    public final boolean onLongClick(View v) {
        if (((WebViewActivity) activity).checkStoragePermission()) {
            final WebView.HitTestResult result = webView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                if (AppConfig.contextMenuEnabled != false) {
                    //Create Context Menus
                    AppConfig.beforeContextMenu(activity);
                    String[] menuItems = {
                            (activity).getString(R.string.wu1j),
                            (activity).getString(R.string.g8yf),
                            ((activity).getString(R.string.d4qv)),
                            (activity).getString(R.string.cika)
                    };
                    AlertDialog menuDialog = new AlertDialog.Builder(activity)
                            .setSingleChoiceItems(menuItems, 0, new ConfirmClickListener(this, result))
                            .create();
                    menuDialog.setCancelable(true);
                    menuDialog.setTitle(activity.getString(R.string.rb87));
                    menuDialog.show();
                }
                return true;
            }
        }
        return false;
    }

    public static String tag() {
        return "s39tczdmfmffyoz";
    }

    public static String decodeString(String s_) {
        String getS;
        try {
            SystemClock.uptimeMillis();
            final byte[] out = Base64.decode(s_, 0);
            Collections.emptyList();
            String out_ = new String(out);
            tag();
            Locale.getDefault();
            String[] parts = out_.split("\u01d8b\u0107");
            Thread.yield();
            getS = parts[1];
        } catch (Exception exception) {
            tag();
            return s_;
        }
        ViewConfiguration.getLongPressTimeout();
        tag();
        debugLog("\\'", "\\'");
        tag();
        Collections.emptyList();
        String temp = getS.replace("\\'", "'");
        Parcel.obtain();
        tag();
        Thread.currentThread();
        tag();
        debugLog("\n", "\n");
        temp = temp.replace("\\n", "\n");
        TimeUnit.values();
        tag();
        debugLog("\\r", "\\r");
        tag();
        Locale.getDefault();
        temp = temp.replace("\\r", "");
        Locale.getDefault();
        tag();
        return temp;
    }

    // debugLog
    public static void debugLog(String db, String log) {
    }

}
