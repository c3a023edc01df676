package app.action;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.view.View;

import app.browser.StartupApplication;
import app.browser.WebViewActivity;

import www.xiaozong.cc.R;

/**
 * Kind 0: the start page's countdown, shown in the countdown text, then the browser. Kind 1:
 * started when a page's video goes full screen; turns the screen to landscape when the video
 * asked for it.
 */
public final class CountdownTimerTask extends CountDownTimer {

    public final WebViewActivity activity;
    public final int kind;

    public CountdownTimerTask(WebViewActivity activity, long millisInFuture, long interval, int kind) {
        super(millisInFuture, interval);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (kind == 0) {
            activity.countdownText.setText(activity.getString(R.string.countdown, (int) ((millisUntilFinished + 999L) / 1000L)));
        }
    }

    @Override
    public void onFinish() {
        if (kind == 0) {
            // 已点过跳过的不再进入
            if (activity.splashContainer.getVisibility() == View.VISIBLE && !activity.isFinishing()) {
                new ViewClickListener(activity, true, 1).onClick(activity.countdownText);
            }
            return;
        }
        if (StartupApplication.customViewShowing && StartupApplication.fullscreenVideoRequested) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
