package app.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ProgressBar;

/** Hides the page progress bar once its animation reaches 100: kind 0 system web view, kind 1 X5. */
public final class AnimationListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object controller;

    public AnimationListener(int kind, Object controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int progress = kind == 0 ? ((WebPageController) controller).lastProgress : ((WebViewConfigurator) controller).lastProgress;
        ProgressBar progressBar = kind == 0 ? ((WebPageController) controller).progressBar : ((WebViewConfigurator) controller).progressBar;
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
