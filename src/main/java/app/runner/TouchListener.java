package app.runner;

import android.view.MotionEvent;
import android.view.View;

/** Focuses the touched view (web view or address bar) so that the page's inputs take the keyboard. */
public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object owner;

    public TouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
