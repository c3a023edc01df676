/*
 * Builds the browser view's whole setup in one constructor call. It registers a JavaScript bridge,
 * loads the stored text zoom from shared preferences, and applies script, storage, cache, layout
 * and zoom settings. When an X5 extension is present it passes extra options to it, then prepares
 * the progress bar and finally attaches the page and chrome clients. The bridge and both clients
 * receive this configurator, so they can read the public fields set here. Labels for the bridge,
 * directories and extension options are produced at runtime by decodeBase64Text followed by
 * StringDecoder.decodeMarked, and animateProgress later drives the progress bar with one animator
 * at a time.
 */
package app.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.browser.StartupApplication;
import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import u22g.h7bb.hbpb.web.SwipeWebView;
import app.action.BrowserWebClient;
import app.ui.AppSettings;
import app.config.AppConfig;

/**
 * Main WebView configuration class
 * Sets up WebView, JavaScript interface, WebViewClient and WebChromeClient
 * Handles progress bar animation and updates
 */
public final class WebViewConfigurator {
    // Core WebView components
    public final WebViewActivity host;
    public final SwipeWebView webView;
    public final ProgressBar progressBar;
    public final Context appContext;
    /**
     * Taken from the view in the constructor and used for image loading and text zoom; the
     * remaining options are applied through a second getSettings call on the same view.
     */
    public WebSettings settings;
    
    // Animation
    public ValueAnimator progressAnimator;
    public int lastProgress = 0;
    
    // Custom video view handling
    public View customView;  
    public IX5WebChromeClient.CustomViewCallback customViewCallback; 
    public View videoLoadingView;
    
    /**
     * Constructor - sets up complete WebView configuration
     */
    public WebViewConfigurator(WebViewActivity host, SwipeWebView webView, ProgressBar progressBar, WebViewActivity appContext) {
        new ArrayList<>();
        
        // Create WebViewClient and WebChromeClient
        BrowserWebClient webClient = new BrowserWebClient(1, this);
        // Both clients are built with this configurator before its fields are assigned, but they
        // are attached to the view only at the end of the constructor, after every setting is in
        // place.
        WebChromeHandler chromeHandler = new WebChromeHandler(this);

        this.host = host;
        this.webView = webView;
        this.progressBar = progressBar;
        this.appContext = appContext;
        this.settings = webView.getSettings();

        // ========== SETUP JAVASCRIPT INTERFACE ==========
        // Allows JavaScript to communicate with Java
        JsBridge2 jsBridge = new JsBridge2(this);
        getBuildTag();
        System.nanoTime();
        
        // The interface name seen by page scripts is computed at runtime: the literal goes through
        // decodeBase64Text and its result through StringDecoder.decodeMarked.
        webView.addJavascriptInterface(jsBridge, StringDecoder.decodeMarked(decodeBase64Text("w7run4jEj8O6x5TEjVpNTzV4Sk5reGF2RWcycGhkbUZmYjJKcVpNV3J4SVBGcThXcnhKVT3DuseUxI1m7p+IxI8=")));
        
        // ========== CONFIGURE WEB SETTINGS ==========
        
        this.settings.setBlockNetworkImage(false);
        
        // Requires StartupApplication.instance to be set before construction; otherwise the
        // constructor stops with IllegalStateException before any web setting is applied.
        Context ctx = StartupApplication.instance;
        if (ctx == null) {
            throw new IllegalStateException();
        }
        int storedTextZoom = AppSettings.textZoom;
        SharedPreferences prefs = AppConfig.preferences;
        getBuildTag();
        Executors.defaultThreadFactory();
        // AppConfig.preferences is created lazily and shared through a static field, so the first
        // caller opens the "spn" file and later callers reuse the same object.
        if (prefs == null) {
            AppConfig.preferences = ctx.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences currentPrefs = AppConfig.preferences;
        getBuildTag();
        Resources.getSystem();
        // Stored text zoom below 50 is reset to 100 and saved
        if ((AppSettings.textZoom = currentPrefs.getInt("ts", storedTextZoom)) < 50) {
            // Reached when the stored "ts" value is below 50, say 30: it becomes 100 and is
            // written back, so the next start reads 100. Values of 50 and above are kept, and when
            // no "ts" key exists the current AppSettings.textZoom serves as the default.
            AppSettings.textZoom = 100;
            Context ctx2 = StartupApplication.instance;
            if (ctx2 == null) {
                throw new IllegalStateException();
            }
            int i2 = AppSettings.textZoom;
            if (AppConfig.preferences == null) {
                AppConfig.preferences = ctx2.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
            }
            // commit writes synchronously, so the corrected zoom is stored before the constructor
            // continues.
            AppConfig.preferences.edit().putInt("ts", i2).commit();
        }
        this.settings.setTextZoom(AppSettings.textZoom);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // Allow window.open()
        webSettings.setAllowFileAccess(true); // Allow file:// URLs
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // Narrow columns layout
        webSettings.setSupportZoom(false); // Disable pinch zoom
        webSettings.setBuiltInZoomControls(false); // Disable zoom controls
        webSettings.setDisplayZoomControls(false); // Hide zoom UI
        webSettings.setUseWideViewPort(true); // Use wide viewport
        webSettings.setSupportMultipleWindows(false); // Single window only
        webSettings.setLoadWithOverviewMode(true); // Load overview mode
        //custom user agent
        String uaString = AppConfig.userAgent;
        getBuildTag();
        traceLog("", "");
        // The user agent is replaced whenever AppConfig.userAgent is anything but the empty
        // string; an empty value keeps the engine's own default.
        if (!"".equals(uaString)) {
            webSettings.setUserAgentString(AppConfig.userAgent);
        }
        webView.getContext();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates the named private directory if it does not exist yet; the app cache
        // directory comes from the application context, while the database directory below comes
        // from the view's own context.
        Context ctx3 = webView.getContext().getApplicationContext();
        getBuildTag();
        System.currentTimeMillis();
        String appCachePath = ctx3.getDir(StringDecoder.decodeMarked(decodeBase64Text("x5bHmMSRw7rHlMSNWkdMRWdXVEZxOFNEWTJGamFHVmt4YXZFZzJMSG1NU0TDuseUxI3DuWbEkQ==")), 4).getPath();
        webSettings.setAppCachePath(appCachePath);
        Context ctx4 = webView.getContext();
        getBuildTag();
        Resources.getSystem();
        String databasePath = ctx4.getDir(StringDecoder.decodeMarked(decodeBase64Text("x5phxJPDuseUxI1aY1dyeElOa3hhdkVnMlJoZEdGaVlYTmxaTVdyeElOaHc3ekVoUT09w7rHlMSNx5zDucST")), 4).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Extension options are sent only when the X5 extension is available: two boolean flags
        // and one integer are packed into a Bundle and passed by name to invokeMiscMethod, with
        // every key and the method name decoded at runtime.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            getBuildTag();
            traceLog("Y2bElcO6x5TEjXc3ckR1Y1NGWk1XcnhJTnpkR0Z1WkdGeVpFWjFiR3hUWTNKbFpXNWt4YXZFZzhPOHg1YkVodz09w7rHlMSNYseWxIE=", "Y2bElcO6x5TEjXc3ckR1Y1NGWk1XcnhJTnpkR0Z1WkdGeVpFWjFiR3hUWTNKbFpXNWt4YXZFZzhPOHg1YkVodz09w7rHlMSNYseWxIE=");
            data.putBoolean(StringDecoder.decodeMarked(decodeBase64Text("Y2bElcO6x5TEjXc3ckR1Y1NGWk1XcnhJTnpkR0Z1WkdGeVpFWjFiR3hUWTNKbFpXNWt4YXZFZzhPOHg1YkVodz09w7rHlMSNYseWxIE=")), true);
            getBuildTag();
            traceLog("YceYxIPDuseUxI1abVhFaDJURnE4U0RjM1Z3Y0c5eWRFeHBkR1ZYYm1Sa3hhdkVnOE82eDViRWlRPT3DuseUxI3Fq2TEgw==", "YceYxIPDuseUxI1abVhFaDJURnE4U0RjM1Z3Y0c5eWRFeHBkR1ZYYm1Sa3hhdkVnOE82eDViRWlRPT3DuseUxI3Fq2TEgw==");
            data.putBoolean(StringDecoder.decodeMarked(decodeBase64Text("YceYxIPDuseUxI1abVhFaDJURnE4U0RjM1Z3Y0c5eWRFeHBkR1ZYYm1Sa3hhdkVnOE82eDViRWlRPT3DuseUxI3Fq2TEgw==")), false);
            getBuildTag();
            data.putInt(StringDecoder.decodeMarked(decodeBase64Text("ZmPEhcO6x5TEjVkrNmZpTVNKWk1XcnhJTkVaV1poZFd4MFZtbGtaVzlUWTNKbFpXNWt4YXZFZzhPNXg1ekVpdz09w7rHlMSNx5rHnMSF")), 1);
            IX5WebViewExtension x5Ext = webView.getX5WebViewExtension();
            getBuildTag();
            traceLog("x5bFq8SHw7rHlMSNWWNXcnhJdGt4YXZFZzNObGRGWnBaR1Z2VUdGeVlXMXpaTVdyeElQRHVtUEVqUT09w7rHlMSNw7zHlMSH", "x5bFq8SHw7rHlMSNWWNXcnhJdGt4YXZFZzNObGRGWnBaR1Z2VUdGeVlXMXpaTVdyeElQRHVtUEVqUT09w7rHlMSNw7zHlMSH");
            x5Ext.invokeMiscMethod(StringDecoder.decodeMarked(decodeBase64Text("x5bFq8SHw7rHlMSNWWNXcnhJdGt4YXZFZzNObGRGWnBaR1Z2VUdGeVlXMXpaTVdyeElQRHVtUEVqUT09w7rHlMSNw7zHlMSH")), data);
        }
        // Fetched again because x5Ext exists only inside the block above; scrollbars stop fading
        // whenever an extension is present.
        IX5WebViewExtension ext = webView.getX5WebViewExtension();
        if (ext != null) {
            ext.setScrollBarFadingEnabled(false);
        }
        webView.setEnabled(true);
        webView.requestFocus();
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();
        // The bar is reset to 0 on a 0 to 100 scale, the same scale web chrome clients use for
        // page progress.
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        // Set client engine
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeHandler);
        getBuildTag();
    }

    public static String getBuildTag() {
        return "fl6vger3bdm62ixd_wu2";
    }

    public static void traceLog(String deobfuscated, String obfuscated) {
    }

    /**
     * Returns the second segment of the Base64-decoded text, cut at a three-character marker, with
     * escapes undone; any failure returns the input unchanged.
     */
    public static String decodeBase64Text(String base64Value) {
        String dataSegment;
        try {
            // Flag 0 is Base64.DEFAULT, and the bytes become a String in the platform default
            // charset, which the marker characters must survive for the split to find them.
            String base64Decoded = new String(Base64.decode(base64Value, 0));
            getBuildTag();
            traceLog("\u00fa\u01d4\u010d", "\u00fa\u01d4\u010d");
            // split takes a regular expression, but these marker characters are not special, so
            // they match literally; trailing empty segments are dropped.
            String[] parts = base64Decoded.split("\u00fa\u01d4\u010d");
            VelocityTracker.obtain();
            // Fewer than two segments makes this throw ArrayIndexOutOfBoundsException, caught
            // below; decoded text "x<marker>body<marker>y" yields "body", while text without the
            // marker returns the original Base64 argument.
            dataSegment = parts[1];
        } catch (Exception e) {
            getBuildTag();
            return base64Value;
        }
        getBuildTag();
        Looper.getMainLooper();
        getBuildTag();
        traceLog("'", "'");
        // Order matters: escaped quotes first, then a literal backslash-n becomes a newline, then
        // a literal backslash-r is deleted; for example "a\'b\r\nc" becomes "a'b", a newline, then
        // "c".
        String cleaned = dataSegment.replace("\\'", "'");
        getBuildTag();
        ViewConfiguration.getPressedStateDuration();
        getBuildTag();
        Thread.currentThread();
        String cleaned2 = cleaned.replace("\\n", "\n");
        Thread.currentThread();
        getBuildTag();
        traceLog("\\r", "\\r");
        getBuildTag();
        traceLog("", "");
        String cleaned3 = cleaned2.replace("\\r", "");
        System.currentTimeMillis();
        getBuildTag();
        return cleaned3;
    }
    
    /**
     * Smooth progress bar animation
     * Animates from oldProgress to newProgress over the given duration
     */
    public final void animateProgress(int oldProgress, int newProgress, int duration) {
        // Cancel previous animation if running
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Update listeners are detached before cancel so the old animator pushes no further
            // values; its AnimationListener stays attached and, as with any cancel, receives the
            // cancel and end callbacks.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        
        // Create integer animator from oldProgress to newProgress
        progressAnimator = ValueAnimator.ofInt(oldProgress, newProgress);
        progressAnimator.addUpdateListener(new AnimationUpdater(1, this));
        progressAnimator.addListener(new AnimationListener(1, this));
        // A negative duration makes setDuration throw IllegalArgumentException.
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator()); // Start fast, slow at end
        progressAnimator.start();
        getBuildTag();
    }

}
