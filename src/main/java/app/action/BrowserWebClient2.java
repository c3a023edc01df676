package app.action;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import app.config.AppConfig;
import app.webview.WebPageController;

public final class BrowserWebClient2 extends WebViewClient {
    public final Object target;
    public final int mode;

    public BrowserWebClient2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
        getToken();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 1:
                return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.mode) {
            case 1:
                WebPageController controller = (WebPageController) this.target;
                WebViewActivity activity = controller.hostActivity;
                if (activity != null) {
                    activity.setAddressText(url);
                }
                getToken();
                return;
            default:
                super.onPageStarted(webView, url, bitmap);
                getToken();
                return;
        }
    }

    @Override
    public final void onPageFinished(
            final WebView view, final String url) {
        switch (this.mode) {
            case 0:
            super.onPageFinished(view, url);
            WebViewActivity activity = (WebViewActivity) this.target;
            activity.timerHandler.sendEmptyMessageDelayed(0, 5000L);
            if (Build.VERSION.SDK_INT >= 16) {
                activity.updateNavButtons();
            }
            String customScript = AppConfig.customScript;
            getToken();
            String extraJs = "";
            logPair("", "");
            if (!"".equals(customScript)) {
                activity.systemWebView.evaluateJavascript(AppConfig.customScript, null);
            }
            if (!AppConfig.disableDefaultScript) {
                WebView scriptView = activity.systemWebView;
                getToken();
                logPair("x5rFq8SRYmTEj3hhdkR2TVNEWk1XcnhJTjNhVzVrYjNjdVlXUmtSWFpsYm5STWFYTjBaVzVsY2loY0oyTnZiblJsZUhSdFpXNTFYQ2NzSUdaMWJtTjBhVzl1S0dVcGV5QmNiaUFnSUNCbExuQnlaWFpsYm5SRVpXWmhkV3gwS0NrN0lGeHVmU2s3Wk1XcnhJUEhtbUhFaFE9PWJkxI9hxavEkQ==",
                        "x5rFq8SRYmTEj3hhdkR2TVNEWk1XcnhJTjNhVzVrYjNjdVlXUmtSWFpsYm5STWFYTjBaVzVsY2loY0oyTnZiblJsZUhSdFpXNTFYQ2NzSUdaMWJtTjBhVzl1S0dVcGV5QmNiaUFnSUNCbExuQnlaWFpsYm5SRVpXWmhkV3gwS0NrN0lGeHVmU2s3Wk1XcnhJUEhtbUhFaFE9PWJkxI9hxavEkQ==");
                String js = StringDecoder.decodeMarked(decodeScript(""));
                scriptView.evaluateJavascript(js, null);
            }

            WebView webView = activity.systemWebView;
            getToken();
            logPair("w7nHmMSTYmTEj1pNZVl4SVZreGF2RWczWmhjaUIyYVdSbGIzTTlaRzlqZFcxbGJuUXVaMlYwUld4bGJXVnVkSE5DZVZSaFowNWhiV1VvWENkMmFXUmxiMXduS1R0Y2JtWnZjaWhwUFRBN2FUeDJhV1JsYjNNdWJHVnVaM1JvTzJrckt5bGNibnRjYm5acFpHVnZjMXRwWFM1aFpHUkZkbVZ1ZEV4cGMzUmxibVZ5S0Z3bmQyVmlhMmwwWm5Wc2JITmpjbVZsYm1Ob1lXNW5aVnduTENCbWRXNWpkR2x2YmlobEtTQjdYRzVreGF2RWc4V3JZOFNIYmTEj2LHnMST",
                    "w7nHmMSTYmTEj1pNZVl4SVZreGF2RWczWmhjaUIyYVdSbGIzTTlaRzlqZFcxbGJuUXVaMlYwUld4bGJXVnVkSE5DZVZSaFowNWhiV1VvWENkMmFXUmxiMXduS1R0Y2JtWnZjaWhwUFRBN2FUeDJhV1JsYjNNdWJHVnVaM1JvTzJrckt5bGNibnRjYm5acFpHVnZjMXRwWFM1aFpHUkZkbVZ1ZEV4cGMzUmxibVZ5S0Z3bmQyVmlhMmwwWm5Wc2JITmpjbVZsYm1Ob1lXNW5aVnduTENCbWRXNWpkR2x2YmlobEtTQjdYRzVreGF2RWc4V3JZOFNIYmTEj2LHnMST");
            String pageJs = StringDecoder.decodeMarked(decodeScript(""));
            StringBuilder sb = new StringBuilder(pageJs);

            if (AppConfig.extraScriptEnabled) {
                getToken();
                System.nanoTime();
                extraJs = StringDecoder.decodeMarked(decodeScript(""));
            }
            sb.append(extraJs);
            getToken();
            Collections.emptyList();
            sb.append(StringDecoder.decodeMarked(decodeScript("")));
            webView.evaluateJavascript(sb.toString(), null);
            break;
            default:{
            WebPageController controller = (WebPageController) this.target;
            controller.progressBar.setVisibility(View.GONE);
            controller.webView.setVisibility(View.VISIBLE);
            WebViewActivity hostActivity = controller.hostActivity;
            if (hostActivity != null) {
                hostActivity.setAddressText(view.getTitle());
            }
            super.onPageFinished(view, url);
            break;
        }}
        getToken();
    }

    // Decodes base64, keeps the part after the marker and unescapes quotes and line breaks.
    public static String decodeScript(String scriptEnc) {
        String input = scriptEnc;
        String result;
        try {
            byte[] data = Base64.decode(input, Base64.DEFAULT);
            Executors.defaultThreadFactory();
            String text = new String(data);
            getToken();
            logPair("bd\u010f", "bd\u010f");
            String[] parts = text.split("bd\u010f");
            Looper.getMainLooper();
            result = parts[1];
        } catch (Exception e) {
            getToken();
            return input;
        }

        Runtime.getRuntime();
        getToken();
        logPair(
                "\\'",
                "\\'");
        getToken();
        logPair("'", "'");
        String extracted = result;
        final String extractedV = extracted.replace("\\'", "'");
        getToken();
        logPair("\\n", "\\n");
        getToken();
        extracted = extractedV.replace("\\n", "\n");
        Thread.yield();
        getToken();
        SystemClock.uptimeMillis();
        getToken();
        Locale.getDefault();
        result = extracted.replace("\\r", "");

        getToken();
        return result;
    }

    public static void logPair(String s0, String s1) {
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 1:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                getToken();
                break;
            default:
                {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    getToken();
                }
        }
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        switch (this.mode) {
            case 1:
                super.onLoadResource(webView, url);
                getToken();
                return;
            default:
                super.onLoadResource(webView, url);
                getToken();
                return;

        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        switch (this.mode) {
            case 1:
                getToken();
                return null;
            default:

                WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(webView, url);
                getToken();
                return shouldInterceptRequest;

        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        switch (this.mode) {
            case 1:
                handler.cancel();
                getToken();
                return;
            default:
                super.onReceivedSslError(webView, handler, error);
                getToken();
                return;


        }
    }

    public static String getToken() {
        return "zyfl1yvf4_ikhnxsad6h17jsy6zyaydty7fawsvb";
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.mode) {
            case 0: {
                WebViewActivity activity = (WebViewActivity) this.target;
                if (WebViewActivity.isSafeUrl(activity, url.toLowerCase())) {
                    String whitelist = AppConfig.urlWhitelist;
                    getToken();
                    logPair("", "");
                    if (!whitelist.equals("")) {
                        getToken();
                        Collections.emptySet();
                        if (!WebViewActivity.isWhitelisted(whitelist, url)) {
                            WebViewActivity.openInOtherBrowser(activity.activity, url);
                            return true;
                        }
                    }
                } else {
                    WebViewActivity.openExternalUrl(activity, url);
                    return true;
                }
                return false;
            }
            default: {
                checkPrefixes:
                {
                    Uri uri;
                    boolean startsWithPrefix;
                    try {
                        getToken();
                        final String encodedPrefix = "7p+IYsSFYmTEj3c3ckR1c1NMWk1XcnhJTm9kSFJ3Wk1XcnhJUER1c2VVeEkwPWJkxI/HmMO5xIU=";
                        logPair(encodedPrefix, encodedPrefix);
                        if (url.startsWith(StringDecoder.decodeMarked(decodeScript(encodedPrefix)))) {
                            break checkPrefixes;
                        }
                        getToken();
                        Collections.emptySet();
                        if (url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                            break checkPrefixes;
                        }
                        getToken();
                        logPair("ftp", "ftp");
                        if (url.startsWith("ftp")) {
                            break checkPrefixes;
                        }
                        uri = Uri.parse(url);
                        if (TextUtils.isEmpty(uri.getScheme())) {
                            break checkPrefixes;
                        }
                        getToken();
                        SystemClock.elapsedRealtime();
                        startsWithPrefix = url.startsWith(StringDecoder.decodeMarked(decodeScript("")));
                    } catch (Exception e) {
                        break checkPrefixes;
                    }
                    getToken();
                    logPair("x5bFq8SLYmTEj3c3bGt4SkZreGF2RWczZDBiRzluYVc1dGNYRTZMeTlreGF2RWcrNmZpR1RFa3c9PWJkxI/DumbEiw==", "x5bFq8SLYmTEj3c3bGt4SkZreGF2RWczZDBiRzluYVc1dGNYRTZMeTlreGF2RWcrNmZpR1RFa3c9PWJkxI/DumbEiw==");
                    String extraPrefix = StringDecoder.decodeMarked(decodeScript(""));
                    try {
                        if (!startsWithPrefix) {
                            getToken();
                            logPair("Y8WrxI1iZMSPN3ArSXg1ekVrMlRGcThTRGMyMXpPbVRGcThTRHc3bGt4SlU9YmTEj8eYx5rEjQ==", "Y8WrxI1iZMSPN3ArSXg1ekVrMlRGcThTRGMyMXpPbVRGcThTRHc3bGt4SlU9YmTEj8eYx5rEjQ==");
                            if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                getToken();
                                Executors.defaultThreadFactory();
                                if (!url.startsWith("dc:")) {
                                    getToken();
                                    Parcel.obtain();
                                    if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                        getToken();
                                        Parcel.obtain();
                                        if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                            getToken();
                                            if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                                getToken();
                                                if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))) {
                                                    getToken();
                                                    Resources.getSystem();
                                                    if (!url.startsWith(StringDecoder.decodeMarked(decodeScript("")))
                                                            && !url.startsWith(extraPrefix)) {
                                                        getToken();
                                                        VelocityTracker.obtain();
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
                        url.startsWith(extraPrefix);
                        getToken();
                        VelocityTracker.obtain();
                        String action = StringDecoder.decodeMarked(decodeScript(""));
                        Intent intent = new Intent(action, uri);
                        ((WebPageController) this.target).context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return true;
                    }
                }
                WebPageController controller = (WebPageController) this.target;
                controller.lastProgress = 0;
                controller.progressBar.setProgress(0);
                controller.progressBar.setVisibility(View.VISIBLE);
                controller.animateProgress(0, 95, 400);
                return false;
            }
        }
    }
}
