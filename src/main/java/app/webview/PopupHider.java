package app.webview;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

/** Dismisses the popup menu shown over a full-screen video after a few seconds. */
public final class PopupHider extends CountDownTimer {

    public final PopupWindow popupWindow;

    public PopupHider(PopupWindow popupWindow) {
        super(3000L, 3000L);
        this.popupWindow = popupWindow;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        popupWindow.dismiss();
    }
}
