package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.action.BrowserWebClient;
import app.action.BrowserWebClient2;
import app.action.DownloadStarter;
import app.action.X5ExtensionBridge;
import app.browser.StartupApplication;
import app.browser.WebViewActivity;
import app.config.AppConfig;
import app.webmenu.StringTable;
import app.webmenu.SystemLongPressListener;
import app.webmenu.TencentLongPressListener;
import app.webview.WebPageController;
import app.webview.WebViewConfigurator;
import u22g.h7bb.hbpb.web.SwipeWebView;
import u22g.h7bb.hbpb.web.TouchWebView;

import www.xiaozong.cc.R;

/** WebViewActivity's timer: message 1 sets the browser up, message 0 configures the X5 extension. */
public final class DelayedHandler extends Handler {

    public final WebViewActivity activity;

    public DelayedHandler(WebViewActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        WebViewActivity activity = this.activity;
        if (message.what == 0) {
            activity.configureX5Webview();
            return;
        }
        if (message.what != 1 || activity.isFinishing()) {
            return;
        }
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.v6t7);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (StartupApplication.x5Loaded) {
            SwipeWebView webView = new SwipeWebView(activity, null);
            activity.x5WebView = webView;
            activity.currentWebView = webView;
            activity.webViewContainer.addView(webView, params);
            new WebViewConfigurator(activity, webView, progressBar, activity);
            webView.addJavascriptInterface(new X5ExtensionBridge(activity), "Android");
            webView.setWebViewClient(new BrowserWebClient(0, activity));
            webView.setDownloadListener(new ActivityHolder(activity));
            webView.setOnLongClickListener(new TencentLongPressListener(activity, webView));
        } else {
            TouchWebView webView = new TouchWebView(activity, null);
            activity.systemWebView = webView;
            activity.currentWebView = webView;
            activity.webViewContainer.addView(webView, params);
            new WebPageController(activity, webView, progressBar, activity);
            webView.setWebViewClient(new BrowserWebClient2(0, activity));
            webView.setDownloadListener(new DownloadStarter(activity));
            webView.setOnLongClickListener(new SystemLongPressListener(activity, webView));
        }
        activity.initProgressBar();
        StringTable.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        if (!AppConfig.startPageEnabled) {
            activity.loadHomeUrl();
        }
    }
}
