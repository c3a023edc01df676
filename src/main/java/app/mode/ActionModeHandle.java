package app.mode;

import android.view.ActionMode;

/** Merged library type (ActionClickListener kind 0): ends an action mode. */
public final class ActionModeHandle {
    public final ActionMode mode;

    public ActionModeHandle(ActionMode mode) {
        this.mode = mode;
    }

    public void finish() {
        mode.finish();
    }
}
