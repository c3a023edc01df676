package app.runner;

import android.view.View;
import android.view.Window;

/** A toolbar and the window callback it reports to (ActionClickListener kind 1). */
public final class ToolbarWrapper {
    public View toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
}
