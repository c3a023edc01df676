package app.webmenu;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

/** The X5 web view's long-press menu on a picture: the same items as ConfirmClickListener. */
public final class TencentMenuClickListener implements DialogInterface.OnClickListener {

    public final ConfirmClickListener menu;

    public TencentMenuClickListener(TencentLongPressListener listener, WebView.HitTestResult result) {
        this.menu = new ConfirmClickListener(listener.activity, result.getExtra());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menu.onClick(dialog, which);
    }
}
