package app.browser;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.QbSdk;

/** The app's Application: shared handler and flags, and the X5 core's start. */
public final class StartupApplication extends Application implements QbSdk.PreInitCallback {

    public static StartupApplication instance;
    public static Handler mainHandler;
    public static int mainThreadId;
    // 网页请求全屏视频时置位
    public static boolean fullscreenVideoRequested;
    // 全屏视频显示中，返回键先退出全屏
    public static boolean customViewShowing;
    // X5 内核加载完成
    public static boolean x5Loaded;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        mainThreadId = android.os.Process.myTid();
        QbSdk.initX5Environment(this, this);
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean x5) {
        if (x5) {
            x5Loaded = true;
        }
    }
}
