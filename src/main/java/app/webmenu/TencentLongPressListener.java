package app.webmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Parcel;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.smtt.sdk.WebView;

import java.util.Locale;

import app.browser.WebViewActivity;
import u22g.h7bb.hbpb.web.SwipeWebView;
import app.config.AppConfig;

import www.xiaozong.cc.R;

public final class TencentLongPressListener implements View.OnLongClickListener {
    public final Activity activity;
    public final WebView webView;
    public TencentLongPressListener(final WebViewActivity activity, final SwipeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        tag();
    }
    public static String tag() {
        return "nfq8d1k9e5v7vqfhiw36r1p05r8he8qila";
    }

    public static void debugLog(String db, String log) {
    }

    public static String decodeString(String word) {
        String getStr;
        try {
            Thread.yield();
            final byte[] out = Base64.decode(word, 0);
            String str = (new String(out));
            tag();
            Parcel.obtain();
            getStr = str.split("\u01d8\ue7c8\u0105")[1];
        } catch (Exception exception) {
            tag();
            return word;
        }
        tag();
        ViewConfiguration.getLongPressTimeout();
        tag();
        debugLog("'", "'");
        String temp = getStr.replace("\\'", "'");
        System.currentTimeMillis();
        tag();
        debugLog("\\n", "\\n");
        tag();
        Thread.yield();
        temp = temp.replace("\\n", "\n");
        Locale.getDefault();
        tag();
        debugLog("\\r", "\\r");
        tag();
        System.nanoTime();
        temp = temp.replace("\\r", "");
        VelocityTracker.obtain();
        tag();
        return temp;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (((WebViewActivity) activity).checkStoragePermission()) {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                if (AppConfig.contextMenuEnabled != false) {
                    AppConfig.beforeContextMenu(activity);
                    String[] menuItems = {
                            activity.getString(R.string.wu1j),
                            activity.getString(R.string.g8yf),
                            activity.getString(R.string.d4qv),
                            activity.getString(R.string.cika)};
                    AlertDialog menuDialog = new AlertDialog.Builder(activity)
                            .setSingleChoiceItems(menuItems, 0, new TencentMenuClickListener(this, result)).create();
                    menuDialog.setCancelable(true);
                    menuDialog.setTitle(activity.getString(R.string.rb87));
                    menuDialog.show();
                }
                return true;
            }
        }
        return false;
    }
}
