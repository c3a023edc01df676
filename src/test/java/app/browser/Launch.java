package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import app.config.AppConfig;
import app.webmenu.SettingsStore;

/** Starts WebViewActivity as the launcher (or a VIEW intent) does, and runs the main looper. */
public final class Launch {

    // A closed port on this machine: the update check finds no server unless a test starts one.
    public static final String NO_SERVER = "http://127.0.0.1:9/";

    /** The settings as shipped, but for the update server, and no start page unless asked. */
    public static void baseline() {
        AppConfig.homeUrl = "http://www.xiaozong.cc/";
        AppConfig.startPageEnabled = false;
        AppConfig.agreementEnabled = true;
        AppConfig.noticeEnabled = false;
        AppConfig.noticeClosable = true;
        AppConfig.noticeUrl = "";
        AppConfig.updateEnabled = false;
        AppConfig.updateUrl = NO_SERVER;
        AppConfig.updateForce = false;
        AppConfig.licenseEnabled = true;
        AppConfig.licenseUrl = NO_SERVER;
        AppConfig.confirmExit = false;
        AppConfig.downloadEnabled = true;
        AppConfig.fullscreen = false;
        AppConfig.orientation = "";
        AppConfig.allowScreenshot = true;
        AppConfig.umengKey = "";
        AppConfig.urlWhitelist = "";
        AppConfig.customScript = "";
        AppConfig.userAgent = "";
        AppConfig.customViewDisabled = false;
        AppConfig.showPopupWithVideo = false;
        AppConfig.backNavigation = true;
        AppConfig.preferences = null;
        SettingsStore.values.clear();
        StartupApplication.x5Loaded = false;
        StartupApplication.customViewShowing = false;
        StartupApplication.fullscreenVideoRequested = false;
        // A device has external storage; Robolectric has none until one is added.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    public static ActivityController<WebViewActivity> start(String url) {
        Intent intent = url == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName("www.xiaozong.cc", WebViewActivity.class.getName());
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        idle(20);
        return controller;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (background threads have real time). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle(20);
        }
    }
}
