package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config.AppConfig;
import app.eventbus.MessageBus;
import app.webmenu.AnalyticsEvent;
import app.webview.CustomWebChromeClient;
import app.webview.WebChromeHandler;

import www.xiaozong.cc.R;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() {
        Launch.baseline();
    }

    /** The page's side of a custom view: counts how often it was told to hide. */
    static final class Hidden implements WebChromeClient.CustomViewCallback,
            com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback {
        int count;

        public void onCustomViewHidden() {
            count++;
        }
    }

    static boolean fullscreen(WebViewActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void systemVideoGoesFullScreenAndBack() {
        WebViewActivity activity = Launch.start(null).get();
        CustomWebChromeClient chrome = (CustomWebChromeClient) shadowOf(activity.systemWebView).getWebChromeClient();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        Hidden callback = new Hidden();
        chrome.onShowCustomView(video, callback);
        assertTrue(StartupApplication.customViewShowing);
        assertTrue(fullscreen(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.zr_5).getVisibility());
        assertEquals(View.GONE, activity.systemWebView.getVisibility());
        assertSame(decor, video.getParent());

        Hidden second = new Hidden();
        chrome.onShowCustomView(new View(activity), second);
        assertEquals(1, second.count);

        // Event 332341 started the kind-1 timer: the video turns the screen after 1.5 s.
        Launch.idle(1600);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        chrome.onHideCustomView();
        assertEquals(1, callback.count);
        assertEquals(null, video.getParent());
        assertEquals(View.VISIBLE, activity.systemWebView.getVisibility());
        assertFalse(fullscreen(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zr_5).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        assertNotNull(chrome.getVideoLoadingProgressView());
        assertSame(chrome.getVideoLoadingProgressView(), chrome.getVideoLoadingProgressView());
    }

    @Test
    public void disabledVideoEndsAtOnceAndPopupHides() {
        AppConfig.customViewDisabled = true;
        AppConfig.showPopupWithVideo = true;
        WebViewActivity activity = Launch.start(null).get();
        CustomWebChromeClient chrome = (CustomWebChromeClient) shadowOf(activity.systemWebView).getWebChromeClient();
        Hidden callback = new Hidden();
        chrome.onShowCustomView(new View(activity), callback);
        assertEquals(1, callback.count);
        assertEquals(View.VISIBLE, activity.systemWebView.getVisibility());
        assertTrue(activity.menuPopup.isShowing());
        Launch.idle(3100);
        assertFalse(activity.menuPopup.isShowing());
    }

    @Test
    public void backKeyLeavesTheVideoAndGoesBack() {
        WebViewActivity activity = Launch.start(null).get();
        CustomWebChromeClient chrome = (CustomWebChromeClient) shadowOf(activity.systemWebView).getWebChromeClient();
        chrome.onShowCustomView(new View(activity), new Hidden());
        shadowOf(activity.systemWebView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(StartupApplication.customViewShowing);
        assertFalse(fullscreen(activity));
        assertEquals(1, shadowOf(activity.systemWebView).getGoBackInvocations());
    }

    @Test
    public void x5VideoGoesFullScreenAndBack() {
        StartupApplication.x5Loaded = true;
        WebViewActivity activity = Launch.start(null).get();
        WebChromeHandler chrome = (WebChromeHandler) activity.x5WebView.getWebChromeClient();
        View video = new View(activity);
        Hidden callback = new Hidden();
        chrome.onShowCustomView(video, callback);
        assertTrue(StartupApplication.customViewShowing);
        assertTrue(fullscreen(activity));
        assertEquals(View.GONE, activity.x5WebView.getVisibility());
        assertSame(activity.getWindow().getDecorView(), video.getParent());
        chrome.onHideCustomView();
        assertEquals(1, callback.count);
        assertEquals(View.VISIBLE, activity.x5WebView.getVisibility());
        assertFalse(fullscreen(activity));
        assertNotNull(chrome.getVideoLoadingProgressView());
        // No X5 extension on the fallback core: the guarded configuration does nothing.
        activity.configureX5Webview();
    }

    @Test
    public void busDeliversOnTheMainThreadAndLoadsEvent33221() throws Exception {
        ActivityController<WebViewActivity> controller = Launch.start(null);
        final WebViewActivity activity = controller.get();
        assertTrue(MessageBus.getInstance().subscriptions.containsKey(activity));
        Thread poster = new Thread(new Runnable() {
            public void run() {
                MessageBus.getInstance().post(new AnalyticsEvent(33221, "http://bus.example/"));
            }
        });
        poster.start();
        poster.join();
        assertFalse("http://bus.example/".equals(shadowOf(activity.systemWebView).getLastLoadedUrl()));
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "http://bus.example/".equals(shadowOf(activity.systemWebView).getLastLoadedUrl());
            }
        });
        controller.pause().stop().destroy();
        assertFalse(MessageBus.getInstance().subscriptions.containsKey(activity));
    }
}
