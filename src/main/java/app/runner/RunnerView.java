package app.runner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of the app's settings views. */
public class RunnerView extends FrameLayout {

    public RunnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
