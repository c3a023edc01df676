package app.runner;

import android.view.View;
import android.view.Window;

/** Merged library type (ActionClickListener kind 1): a toolbar and the window callback it reports to. */
public final class ToolbarWrapper {
    public View toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
}
