/*
 * Routes the callbacks of an X5 WebView to one of two kinds of host, chosen by the mode given to
 * the constructor. Mode 0 treats the host as a WebViewActivity, and most other branches cast it to
 * a WebViewConfigurator. For the activity, a finished page triggers color sampling, a delayed
 * timer message, navigation button refresh and script injection, and each navigation passes its
 * safe-URL and whitelist checks. For the configurator, the client drives a progress bar and the
 * address text, cancels SSL errors in mode 1, and hands URLs with unhandled schemes to the system
 * as intents. Script text and URL prefixes come from decodeScript followed by
 * StringDecoder.decodeMarked.
 */
package app.action;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.ui.AppSettings;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import app.webview.WebViewConfigurator;
import app.config.AppConfig;

/**
 * The host is kept as Object and cast inside each branch. A host whose type doesn't match the mode
 * therefore fails with ClassCastException when a callback runs, not when the client is built.
 */
public final class BrowserWebClient extends WebViewClient {
    /**
     * Picks the branch each callback takes. Only 0 and 1 have their own cases, and any other value
     * runs the default branches.
     */
    public final int mode;
    /**
     * Either a WebViewActivity (mode 0 branches) or a WebViewConfigurator (the other branches),
     * never read without a cast.
     */
    public final Object host;

    public BrowserWebClient(
        final int mode,
        final Object host) {
        super();
        this.mode = mode;
        this.host = host;
        getTag();
    }

    public static String getTag() {
        return "a8_0g3keboin0e5diq0w4mpmn4dqrescou1ft5z8ycrkngffp";
    }

    public static void trace(
        final String s,
        final String s2) {
    }

    // Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks.
    public static String decodeScript(
        final String s) {
        // Any failure, such as invalid Base64 or decoded text with no marker (split then has no
        // element 1), returns the input unchanged instead of throwing.
        String tag;
        try {
            ViewConfiguration.getLongPressTimeout();
            // Flag 0 is Base64.DEFAULT, and the String constructor uses the platform default
            // charset.
            final byte[] decode = Base64.decode(s, 0);
            final String decoded = new String(decode);
            getTag();
            Looper.getMainLooper();
            final String[] split = decoded.split("c\u00fc\u010b");
            System.currentTimeMillis();
            // If the marker occurs more than once, only the text between the first and second
            // occurrence is kept.
            tag = split[1];
        } catch (final Exception ex) {
            getTag();
            return s;
        }
        ViewConfiguration.getPressedStateDuration();
        getTag();
        TimeUnit.values();
        getTag();
        trace("'", "'");
        // Unescaping runs in a fixed order: \' becomes ', the two characters \n become a newline,
        // and \r pairs are dropped. For example, a decoded text of "x", the marker, then
        // "it\'s\nok\r" yields "it's", a newline, then "ok".
        String s2 = tag.replace("\\'", "'");
        ViewConfiguration.getLongPressTimeout();
        getTag();
        SystemClock.uptimeMillis();
        getTag();
        Locale.getDefault();
        final String replace = s2.replace("\\n", "\n");
        Collections.emptyList();
        getTag();
        trace("\\r", "\\r");
        getTag();
        ViewConfiguration.getLongPressTimeout();
        s2 = replace.replace("\\r", "");
        Thread.yield();
        getTag();
        return s2;
    }

    /**
     * Both branches only defer to the base class, so the mode has no effect here.
     */
    @Override
    public final void onLoadResource(
        final WebView webView,
        final String url) {
        switch (this.mode) {
            default: {
                super.onLoadResource(webView, url);
                getTag();
                return;
            }
            case 1: {
                super.onLoadResource(webView, url);
                getTag();
                return;
            }
        }
    }

    @Override
    public final void onPageFinished(
        final WebView webView,
        final String url) {
        switch (this.mode) {
            // In non-zero modes a loaded page is revealed by hiding the progress bar shown in
            // shouldOverrideUrlLoading and making the web view visible. The address text then
            // changes from the URL set in onPageStarted to the page title.
            default: {
                ((WebViewConfigurator) this.host).progressBar.setVisibility(View.GONE);
                ((WebViewConfigurator) this.host).webView.setVisibility(View.VISIBLE);
                // The configurator's own host may be null, and then no address text is updated.
                if (((WebViewConfigurator) this.host).host != null) {
                    ((WebViewConfigurator) this.host).host.setAddressText(webView.getTitle());
                }
                super.onPageFinished(webView, url);
                getTag();
                return;
            }
            case 0: {
                // Mode 0 lets the base class finish first, then works on the WebViewActivity host.
                super.onPageFinished(webView, url);
                final String themeColor = AppConfig.themeColor;
                getTag();
                // Without a configured color, take the page color from the rendered view.
                if ("".equals(themeColor)) {
                    // The drawing cache may be null, and then no color is applied. getPixel(100,
                    // 3) reads x 100, y 3, so the cache must be at least 101 pixels wide and 4
                    // high. A null themeColor also skips this step, because only a value equal to
                    // the empty string enters.
                    final Bitmap drawingCache = webView.getDrawingCache();
                    if (drawingCache != null) {
                        AppSettings.applyPageColor((WebViewActivity) this.host, drawingCache.getPixel(100, 3));
                    }
                }
                ((WebViewActivity) this.host).timerHandler.sendEmptyMessageDelayed(0, 5000L);
                // The timer message (what 0, due 5000 ms after the page finished) is already
                // queued at this point. updateNavButtons runs only on API 16 and later.
                if (Build.VERSION.SDK_INT >= 16) {
                    ((WebViewActivity) this.host).updateNavButtons();
                }
                // A configured custom script runs before the built-in ones. evaluateJavascript is
                // asynchronous, and the null callback discards any result.
                if (!"".equals(AppConfig.customScript)) {
                    ((WebViewActivity) this.host).x5WebView.evaluateJavascript(AppConfig.customScript, null);
                }
                // The default script is injected unless the configuration disables it.
                if (!AppConfig.disableDefaultScript) {
                    final WebView x5WebView = ((WebViewActivity) this.host).x5WebView;
                    getTag();
                    trace("x5plxItjw7zEi3hhdGl4Sk5reGF2RWczZHBibVJ2ZHk1aFpHUkZkbVZ1ZEV4cGMzUmxibVZ5S0Z3blkyOXVkR1Y0ZEcxbGJuVmNKeXdnWm5WdVkzUnBiMjRvWlNsN0lGeHVJQ0FnSUdVdWNISmxkbVZ1ZEVSbFptRjFiSFFvS1RzZ1hHNTlLVHRreGF2RWc4ZWNac1NUY8O8xIvun4hlxI0=",
                            "x5plxItjw7zEi3hhdGl4Sk5reGF2RWczZHBibVJ2ZHk1aFpHUkZkbVZ1ZEV4cGMzUmxibVZ5S0Z3blkyOXVkR1Y0ZEcxbGJuVmNKeXdnWm5WdVkzUnBiMjRvWlNsN0lGeHVJQ0FnSUdVdWNISmxkbVZ1ZEVSbFptRjFiSFFvS1RzZ1hHNTlLVHRreGF2RWc4ZWNac1NUY8O8xIvun4hlxI0=");
                    x5WebView.evaluateJavascript(StringDecoder.decodeMarked(decodeScript("")), null);
                }
                final WebView x5WebView2 = ((WebViewActivity) this.host).x5WebView;
                getTag();
                Executors.defaultThreadFactory();
                // The remaining scripts are joined into one string and evaluated in a single call.
                // The order is a decoded prefix, then the extra part only when extraScriptEnabled
                // is set, then a decoded suffix.
                final StringBuilder sb = new StringBuilder(StringDecoder.decodeMarked(decodeScript("")));
                String extraScript = "";
                if (AppConfig.extraScriptEnabled) {
                    getTag();
                    System.nanoTime();
                    extraScript = StringDecoder.decodeMarked(decodeScript(""));
                }
                sb.append(extraScript);
                getTag();
                x5WebView2.evaluateJavascript(sb.append(StringDecoder.decodeMarked(decodeScript(""))).toString(), null);
                getTag();
                return;
            }
        }
    }

    @Override
    public final void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
        switch (this.mode) {
            default: {
                super.onPageStarted(webView, url, bitmap);
                getTag();
                return;
            }
            // Mode 1 shows the URL being loaded in the address text and, unlike other modes, skips
            // the base class.
            case 1: {
                if (((WebViewConfigurator) this.host).host != null) {
                    ((WebViewConfigurator) this.host).host.setAddressText(url);
                }
                getTag();
                return;
            }
        }
    }

    @Override
    public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        // Both branches only defer to the base class.
        switch (this.mode) {
            default: {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                getTag();
                return;
            }
            case 1: {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                getTag();
                return;
            }
        }
    }

    @Override
    public final void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        switch (this.mode) {
            default: {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                getTag();
                return;
            }
            // Mode 1 cancels on any certificate error, so that page does not load. Other modes
            // keep the base class handling.
            case 1: {
                sslErrorHandler.cancel();
                getTag();
                return;
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
        switch (this.mode) {
            default: {
                final WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(webView, url);
                getTag();
                return shouldInterceptRequest;
            }
            // Returning null lets the web view fetch the resource itself, with no substitute
            // response.
            case 1: {
                getTag();
                return null;
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            default: {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
            // Mode 1 passes the request's URL to the String overload, where mode 1 runs that
            // overload's default branch.
            case 1: {
                return this.shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        switch (this.mode) {
            default: {
                // A URL that starts with either of two decoded prefixes or with "ftp", or that
                // parses to an empty scheme, stays in the web view. Any other URL is marked
                // external, and startsWithScheme records whether it also begins with a third
                // decoded prefix.
                Uri uri = null;
                boolean startsWithScheme = false;
                // Set once the URL is not one that the web view loads itself.
                boolean external = false;
                try {
                    getTag();
                    trace("x5jDusSTY8O8xIs3cCtJdzdyRWgyVEZxOFNEYUhSMGNHVEZxOFNEWTJIRWh3PT1jw7zEi2VhxJU=",
                            "x5jDusSTY8O8xIs3cCtJdzdyRWgyVEZxOFNEYUhSMGNHVEZxOFNEWTJIRWh3PT1jw7zEi2VhxJU=");
                    if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                        getTag();
                        trace("ZMO5xIFjw7zEi3g1cGt4SWxreGF2RWcyaDBkSEJ6Wk1XcnhJUEhuTU84eElrPWPDvMSLx5ZkxIM=",
                                "ZMO5xIFjw7zEi3g1cGt4SWxreGF2RWcyaDBkSEJ6Wk1XcnhJUEhuTU84eElrPWPDvMSLx5ZkxIM=");
                        if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                            getTag();
                            trace("ftp", "ftp");
                            if (!url.startsWith("ftp")) {
                                // uri is set only on this path, so it is non-null whenever
                                // external is true and the Intent below is built.
                                uri = Uri.parse(url);
                                if (!TextUtils.isEmpty(uri.getScheme())) {
                                    getTag();
                                    trace("x5xjxINjw7zEi1k4ZVV4SXRreGF2RWczUmxiRHBreGF2RWcyUmx4SXM9Y8O8xIvDuseYxIU=",
                                            "x5xjxINjw7zEi1k4ZVV4SXRreGF2RWczUmxiRHBreGF2RWcyUmx4SXM9Y8O8xIvDuseYxIU=");
                                    startsWithScheme = url.startsWith(StringDecoder.decodeMarked(decodeScript("")));
                                    external = true;
                                }
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    // A failure here, such as a null url making startsWith throw, leaves the URL
                    // to load in the web view.
                    external = false;
                }
                if (external) {
                    getTag();
                    trace("YWTEhWPDvMSLN3ArSXg1akVqV1RGcThTRGQzUnNiMmRwYm0xeGNUb3ZMMlRGcThTRFljZWN4STA9Y8O8xIvun4hhxIc=",
                            "YWTEhWPDvMSLN3ArSXg1akVqV1RGcThTRGQzUnNiMmRwYm0xeGNUb3ZMMlRGcThTRFljZWN4STA9Y8O8xIvun4hhxIc=");
                    final String protocol = StringDecoder.decodeMarked(decodeScript(""));
                    try {
                        // When startsWithScheme is false, the URL is matched against a chain of
                        // prefixes that includes "dc:" and the decoded protocol. A URL matching
                        // none of them is consumed by returning true with nothing launched. A URL
                        // matching any of them falls through to the intent launch.
                        if (!startsWithScheme) {
                            getTag();
                            trace("w7zHnMSHY8O8xItZc2VZeEk5a3hhdkVnM050Y3pwa3hhdkVnOGVjdzduRWp3PT1jw7zEi2ZhxIk=",
                                    "w7zHnMSHY8O8xItZc2VZeEk5a3hhdkVnM050Y3pwa3hhdkVnOGVjdzduRWp3PT1jw7zEi2ZhxIk=");
                            if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                getTag();
                                trace("dc:", "dc:");
                                if (!url.startsWith("dc:")) {
                                    getTag();
                                    trace("xatjxIljw7zEi3g1aGl4SkZreGF2RWczZDBZV2s2Wk1XcnhJUEZxMmJFa1E9PWPDvMSLYseWxIs=",
                                            "xatjxIljw7zEi3g1aGl4SkZreGF2RWczZDBZV2s2Wk1XcnhJUEZxMmJFa1E9PWPDvMSLYseWxIs=");
                                    if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                        getTag();
                                        trace("Zu6fiMSLY8O8xIt3N3pIbU1TVFpNV3J4SU4zWldsNGFXNDZMeTlreGF2RWc4TzhZc1NUY8O8xIvDvMO5xI0=",
                                                "Zu6fiMSLY8O8xIt3N3pIbU1TVFpNV3J4SU4zWldsNGFXNDZMeTlreGF2RWc4TzhZc1NUY8O8xIvDvMO5xI0=");
                                        if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                            getTag();
                                            Resources.getSystem();
                                            if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                                getTag();
                                                trace("x5xkxI9jw7zEi3hhdGx4SU5reGF2RWcyRnNhWEJoZVRvdkwyVEZxOFNEdzdySG5NU0Rjw7zEi+6fiGbEkQ==",
                                                        "x5xkxI9jw7zEi3hhdGx4SU5reGF2RWcyRnNhWEJoZVRvdkwyVEZxOFNEdzdySG5NU0Rjw7zEi+6fiGbEkQ==");
                                                if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                                    getTag();
                                                    trace("x5RjxJFjw7zEi3c3bkR1Y1NGWk1XcnhJTnRjWEZoY0drNkx5OWt4YXZFZzhlVXg1YkVoUT09Y8O8xIvHlGLEkw==",
                                                            "x5RjxJFjw7zEi3c3bkR1Y1NGWk1XcnhJTnRjWEZoY0drNkx5OWt4YXZFZzhlVXg1YkVoUT09Y8O8xIvHlGLEkw==");
                                                    if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))
                                                            && !url.startsWith(protocol)) {
                                                        getTag();
                                                        Collections.emptyList();
                                                        if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        url.startsWith(protocol);
                        getTag();
                        trace("w7zDucSBY8O8xIt3N3JIbk1TSlpNV3J4SU5oYm1SeWIybGtMbWx1ZEdWdWRDNWhZM1JwYjI0dVZrbEZWMlRGcThTRFkyTEVpUT09Y8O8xIvHmMeaxIM=",
                                "w7zDucSBY8O8xIt3N3JIbk1TSlpNV3J4SU5oYm1SeWIybGtMbWx1ZEdWdWRDNWhZM1JwYjI0dVZrbEZWMlRGcThTRFkyTEVpUT09Y8O8xIvHmMeaxIM=");
                        final String action = StringDecoder.decodeMarked(decodeScript(""));
                        // The intent pairs a decoded action with the parsed URI and is started
                        // from the configurator's appContext. Any failure to start it, such as no
                        // activity to handle it, is caught, and the URL still counts as handled.
                        final Intent intent = new Intent(action, uri);
                        ((WebViewConfigurator) this.host).appContext.startActivity(intent);
                        return true;
                    }
                    catch (Exception ex) {
                        return true;
                    }
                }
                // The URL loads in the web view. lastProgress and the bar are reset to 0, the bar
                // is shown and animated toward 95 with argument 400, and returning false lets
                // loading continue. onPageFinished hides the bar again.
                final WebViewConfigurator configurator = (WebViewConfigurator) this.host;
                configurator.lastProgress = 0;
                final ProgressBar progressBar = configurator.progressBar;
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                configurator.animateProgress(0, 95, 400);
                return false;
            }
            case 0: {
                // The safety check gets a lower-cased copy of the URL, while the whitelist check
                // and both openers get the URL as given.
                final WebViewActivity webActivity = (WebViewActivity) this.host;
                if (WebViewActivity.isSafeUrl(webActivity, url.toLowerCase())) {
                    final String whitelist = AppConfig.urlWhitelist;
                    getTag();
                    Thread.yield();
                    // An empty whitelist allows every safe URL. Otherwise a safe URL outside the
                    // whitelist opens in another browser and the web view skips it.
                    if (!whitelist.equals("")) {
                        getTag();
                        trace(",", ",");
                        if (!WebViewActivity.isWhitelisted(whitelist, url)) {
                            WebViewActivity.openInOtherBrowser(webActivity.activity, url);
                            return true;
                        }
                    }
                    return false;
                }
                // URLs that fail the safety check are not loaded here. They go to openExternalUrl
                // and are reported as handled.
                WebViewActivity.openExternalUrl(webActivity, url);
                return true;
            }
        }
    }
}
