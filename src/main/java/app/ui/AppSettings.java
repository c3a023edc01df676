package app.ui;

import android.app.Activity;
import android.view.WindowManager;

import app.browser.WebViewActivity;

import www.xiaozong.cc.R;

/** Look of the app's window: status bar colour, the page's colour on the bars, text zoom. */
public final class AppSettings {

    public static int textZoom = 100;

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    // 没有设定主题色时，状态栏和顶栏取网页的颜色
    public static void applyPageColor(WebViewActivity activity, int color) {
        setStatusBarColor(activity, color);
        activity.findViewById(R.id.zr_5).setBackgroundColor(color);
    }
}
