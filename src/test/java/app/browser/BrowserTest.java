package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.action.BrowserWebClient;
import app.action.BrowserWebClient2;
import app.action.DownloadStarter;
import app.action.MessageDialog;
import app.action.X5ExtensionBridge;
import app.browser.scan.activity.ScanActivity;
import app.config.AppConfig;
import app.dialog.ActivityHolder;
import app.ui.AppSettings;
import app.webmenu.StringTable;
import app.webmenu.SystemLongPressListener;
import app.webview.CustomWebChromeClient;
import app.webview.WebChromeHandler;

import www.xiaozong.cc.R;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Before
    public void setUp() {
        Launch.baseline();
    }

    static String loaded(WebViewActivity activity) {
        return shadowOf(activity.systemWebView).getLastLoadedUrl();
    }

    @Test
    public void systemWebViewSetUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("spn", 4).edit().putInt("ts", 30).commit();
        AppConfig.userAgent = "XiaozongTest/1.0";
        try {
            WebViewActivity activity = Launch.start(null).get();
            WebView webView = activity.systemWebView;
            assertSame(webView, activity.currentWebView);
            assertSame(activity.webViewContainer, webView.getParent());
            assertTrue(shadowOf(webView).getWebViewClient() instanceof BrowserWebClient2);
            assertTrue(shadowOf(webView).getWebChromeClient() instanceof CustomWebChromeClient);
            assertTrue(shadowOf(webView).getDownloadListener() instanceof DownloadStarter);
            assertTrue(shadowOf(webView).getOnLongClickListener() instanceof SystemLongPressListener);
            assertEquals(100, webView.getSettings().getTextZoom());
            assertEquals(100, AppConfig.preferences.getInt("ts", 0));
            assertEquals("XiaozongTest/1.0", webView.getSettings().getUserAgentString());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
            assertEquals(activity.getResources().getDisplayMetrics().widthPixels, StringTable.screenWidth);
            assertNotNull(activity.progressBar);
        } finally {
            AppConfig.userAgent = "";
        }
    }

    @Test
    public void x5WebViewSetUp() {
        StartupApplication.x5Loaded = true;
        WebViewActivity activity = Launch.start(null).get();
        assertNotNull(activity.x5WebView);
        assertSame(activity.x5WebView, activity.currentWebView);
        assertEquals(null, activity.systemWebView);
        assertSame(activity.webViewContainer, activity.x5WebView.getParent());
        assertTrue(activity.x5WebView.getWebChromeClient() instanceof WebChromeHandler);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, activity.x5WebView.getSettings().getMixedContentMode());
        // On the fallback core, X5 hands the interface to the system web view inside it.
        assertTrue(shadowOf((WebView) activity.x5WebView.getView()).getJavascriptInterface("Android") instanceof X5ExtensionBridge);
        // Message 0 after a page finishes: the X5 extension is absent on the fallback, so nothing happens.
        activity.timerHandler.sendEmptyMessage(0);
        Launch.idle(10);
    }

    @Test
    public void homeUrlListAndIntentUrls() {
        AppConfig.homeUrl = "http://b.example/?x=1,http://b.example/?x=1";
        WebViewActivity activity = Launch.start(null).get();
        assertTrue(loaded(activity).matches("http://b\\.example/\\?x=1&[0-9a-f]{10}"));
        assertEquals(View.VISIBLE, activity.webViewContainer.getVisibility());
        assertEquals(View.GONE, activity.startPageLayout.getVisibility());

        ActivityController<WebViewActivity> viewed = Launch.start("http://view.example/page");
        assertEquals("http://view.example/page", loaded(viewed.get()));
        viewed.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://next.example/")));
        assertEquals("http://next.example/", loaded(viewed.get()));
    }

    @Test
    public void addressBarEnterAndFocus() {
        WebViewActivity activity = Launch.start(null).get();
        activity.addressEdit.setText("http://typed.example/");
        activity.addressEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://typed.example/", loaded(activity));

        activity.addressEdit.setText("something");
        activity.addressEdit.getOnFocusChangeListener().onFocusChange(activity.addressEdit, true);
        assertEquals("", activity.addressEdit.getText().toString());

        try {
            activity.addressEdit.getOnFocusChangeListener().onFocusChange(activity.addressEdit, false);
        } catch (NullPointerException hiddenServiceName) {
            // The keyboard service's name is a hidden string: hiding the keyboard rests on it.
        }
        String title = activity.systemWebView.getTitle();
        String shown = activity.addressEdit.getText().toString();
        if (title != null && title.length() > 14) {
            assertEquals(title.substring(0, 14) + "...", shown);
        } else {
            assertEquals(title == null ? "" : title, shown);
        }
    }

    @Test
    public void navigationButtonsAndMenu() {
        WebViewActivity activity = Launch.start(null).get();
        WebView webView = activity.systemWebView;
        shadowOf(webView).setCanGoBack(true);
        activity.backButton.performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        activity.refreshButton.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        webView.loadUrl("http://other.example/");
        activity.homeButton.performClick();
        assertTrue(loaded(activity).startsWith("http://www.xiaozong.cc/?"));

        shadowOf(webView).setCanGoBack(false);
        activity.updateNavButtons();
        assertEquals(120, activity.backButton.getImageAlpha());
        shadowOf(webView).setCanGoBack(true);
        activity.updateNavButtons();
        assertEquals(255, activity.backButton.getImageAlpha());

        activity.menuButton.performClick();
        assertTrue(activity.menuPopup.isShowing());
        activity.menuPopup.getContentView().findViewById(R.id.ww66).performClick();
        assertFalse(activity.menuPopup.isShowing());
        Intent scan = shadowOf(activity).getNextStartedActivity();
        while (scan != null && !ScanActivity.class.getName().equals(scan.getComponent() == null ? null : scan.getComponent().getClassName())) {
            scan = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(scan);
    }

    @Test
    public void backKeyExitsOnSecondPressOrThroughTheDialog() {
        WebViewActivity activity = Launch.start(null).get();
        shadowOf(activity.systemWebView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.systemWebView).getGoBackInvocations());

        shadowOf(activity.systemWebView).setCanGoBack(false);
        WebViewActivity.lastBackPressTime = 0;
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.gcqn), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        AppConfig.confirmExit = true;
        activity.onBackPressed();
        MessageDialog dialog = (MessageDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.addp),
                ((android.widget.TextView) dialog.findViewById(R.id.asgt)).getText().toString());
        dialog.findViewById(R.id.vts2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog = (MessageDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.s26b).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageFinishedRunsTheScriptsAndTheTimer() {
        AppConfig.customScript = "document.title='x'";
        WebViewActivity activity = Launch.start(null).get();
        BrowserWebClient2 client = (BrowserWebClient2) shadowOf(activity.systemWebView).getWebViewClient();
        client.onPageFinished(activity.systemWebView, "http://www.xiaozong.cc/");
        assertTrue(activity.timerHandler.hasMessages(0));
        assertNotNull(shadowOf(activity.systemWebView).getLastEvaluatedJavascript());
    }

    @Test
    public void linkRulesKeepWhitelistedLinks() {
        WebViewActivity activity = Launch.start(null).get();
        BrowserWebClient2 client = (BrowserWebClient2) shadowOf(activity.systemWebView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(activity.systemWebView, "http://any.example/"));
        AppConfig.urlWhitelist = "xiaozong.cc,,Example.org";
        assertFalse(client.shouldOverrideUrlLoading(activity.systemWebView, "http://www.example.org/a"));
        assertTrue(client.shouldOverrideUrlLoading(activity.systemWebView, "http://elsewhere.example/"));
        // The list names hosts: a listed name in a path or query, or inside a longer name, keeps no link.
        assertTrue(client.shouldOverrideUrlLoading(activity.systemWebView, "http://elsewhere.example/?to=xiaozong.cc"));
        assertTrue(client.shouldOverrideUrlLoading(activity.systemWebView, "http://notexample.org/"));

        StartupApplication.x5Loaded = true;
        WebViewActivity x5 = Launch.start(null).get();
        BrowserWebClient x5Client = (BrowserWebClient) x5.x5WebView.getWebViewClient();
        assertFalse(x5Client.shouldOverrideUrlLoading(x5.x5WebView, "https://xiaozong.cc/b"));
        assertTrue(x5Client.shouldOverrideUrlLoading(x5.x5WebView, "http://elsewhere.example/xiaozong.cc"));
    }

    @Test
    public void intentLinksOpenOnlyBrowsableActivities() {
        WebViewActivity activity = Launch.start(null).get();
        WebViewActivity.openExternalUrl(activity, "intent://scan/#Intent;scheme=zxing;component=www.xiaozong.cc/app.browser.scan.activity.ScanActivity;end");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(started.getComponent());
    }

    @Test
    public void chromeClientProgressAndTitle() {
        WebViewActivity activity = Launch.start(null).get();
        CustomWebChromeClient chrome = (CustomWebChromeClient) shadowOf(activity.systemWebView).getWebChromeClient();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.systemWebView.setVisibility(View.INVISIBLE);
        chrome.onProgressChanged(activity.systemWebView, 70);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.systemWebView.getVisibility());
        // Link loading animates the bar to 95, the page's progress on to 100, where it hides.
        BrowserWebClient2 linkClient = new BrowserWebClient2(1, findController(chrome));
        assertFalse(linkClient.shouldOverrideUrlLoading(activity.systemWebView, "http://next.example/"));
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        Launch.idle(500);
        assertEquals(95, activity.progressBar.getProgress());
        chrome.onProgressChanged(activity.systemWebView, 50);
        Launch.idle(200);
        assertEquals(100, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        chrome.onReceivedTitle(activity.systemWebView, "页面标题");
        assertEquals("页面标题", activity.addressEdit.getText().toString());
    }

    static app.webview.WebPageController findController(CustomWebChromeClient chrome) {
        return chrome.host;
    }

    @Test
    public void pageColourWhenNoThemeColour() {
        WebViewActivity activity = Launch.start(null).get();
        AppSettings.applyPageColor(activity, 0xFF00FF00);
        assertEquals(0xFF00FF00, activity.getWindow().getStatusBarColor());
    }
}
