package app.action;

import android.content.Intent;
import android.view.View;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import app.browser.scan.activity.ScanActivity;
import app.config.AppConfig;
import app.download.DownloadManager;
import app.download.DownloadManagerHolder;
import app.download.DownloadTask;
import app.webmenu.SettingsStore;
import u22g.h7bb.hbpb.base.BaseWebView;

import www.xiaozong.cc.R;

/** Clicks of the browser's buttons, its popup menu, the download bar and the start page's agreement. */
public final class ButtonClickListener implements View.OnClickListener {

    public final WebViewActivity activity;
    public final int kind;

    public ButtonClickListener(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity activity = this.activity;
        boolean x5 = activity.currentWebView instanceof BaseWebView;
        switch (kind) {
            case 0: // 关闭协议文档
                activity.agreementWebView.setVisibility(View.GONE);
                activity.findViewById(R.id.gzs1).setVisibility(View.GONE);
                return;
            case 1: // 关闭下载栏
                activity.downloadBar.setVisibility(View.GONE);
                return;
            case 2: // 停止下载
                synchronized (DownloadManager.lock) {
                    for (DownloadTask task : DownloadManagerHolder.instance.tasks) {
                        task.running = false;
                    }
                }
                activity.stopButton.setEnabled(false);
                activity.startButton.setEnabled(true);
                return;
            case 3: // 扫一扫
                activity.menuPopup.dismiss();
                activity.startActivity(new Intent(activity, ScanActivity.class));
                return;
            case 6: // 用其他浏览器打开当前网页
                activity.menuPopup.dismiss();
                if (activity.currentWebView != null) {
                    WebViewActivity.openInOtherBrowser(activity, x5 ? activity.x5WebView.getUrl() : activity.systemWebView.getUrl());
                }
                return;
            case 7:
                activity.menuPopup.showAsDropDown(view);
                return;
            case 8:
            case 10:
                activity.loadHomeUrl();
                return;
            case 11:
            case 12: // 用户协议、隐私政策
                activity.agreementWebView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.gzs1).setVisibility(View.VISIBLE);
                activity.agreementWebView.loadUrl(kind == 11 ? AppConfig.agreementUrl : AppConfig.privacyUrl);
                return;
            case 13: // 同意协议
                SettingsStore.put(StringDecoder.decode(WebViewActivity.unwrap("")), WebViewActivity.unwrap(""));
                activity.agreementContainer.setVisibility(View.GONE);
                activity.requestPermissions();
                activity.countdownText.setVisibility(AppConfig.showCountdown ? View.VISIBLE : View.GONE);
                new CountdownTimerTask(activity, 3000L, 1000L, 0).start();
                return;
            case 14: // 不同意：退出
                activity.finish();
                return;
            default:
                break;
        }
        if (activity.currentWebView == null) {
            return;
        }
        if (kind == 4) {
            if (x5 && activity.x5WebView.canGoBack()) {
                activity.x5WebView.goBack();
            } else if (!x5 && activity.systemWebView.canGoBack()) {
                activity.systemWebView.goBack();
            }
        } else if (kind == 5) {
            if (x5 && activity.x5WebView.canGoForward()) {
                activity.x5WebView.goForward();
            } else if (!x5 && activity.systemWebView.canGoForward()) {
                activity.systemWebView.goForward();
            }
        } else if (kind == 9) {
            if (x5) {
                activity.x5WebView.reload();
            } else {
                activity.systemWebView.reload();
            }
        }
    }
}
