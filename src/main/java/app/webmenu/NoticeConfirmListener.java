package app.webmenu;

import android.content.DialogInterface;

import app.browser.WebViewActivity;

/** The notice's OK button: opens the notice's link in the browser when there is one. */
public final class NoticeConfirmListener implements DialogInterface.OnClickListener {

    public final WebViewActivity activity;
    public final String url;

    public NoticeConfirmListener(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (url != null && !"".equals(url)) {
            activity.loadUrl(url);
        }
    }
}
