package app.webview;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

/** Moves the page progress bar with the animator: kind 0 system web view, kind 1 X5. */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object controller;

    public AnimationUpdater(int kind, Object controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        ProgressBar progressBar;
        if (kind == 0) {
            ((WebPageController) controller).lastProgress = progress;
            progressBar = ((WebPageController) controller).progressBar;
        } else {
            ((WebViewConfigurator) controller).lastProgress = progress;
            progressBar = ((WebViewConfigurator) controller).progressBar;
        }
        progressBar.setProgress(progress);
    }
}
