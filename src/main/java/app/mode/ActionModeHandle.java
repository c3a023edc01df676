package app.mode;

import android.view.ActionMode;

/** Ends an action mode (ActionClickListener kind 0). */
public final class ActionModeHandle {
    public final ActionMode mode;

    public ActionModeHandle(ActionMode mode) {
        this.mode = mode;
    }

    public void finish() {
        mode.finish();
    }
}
