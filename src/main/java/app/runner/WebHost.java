package app.runner;

import android.view.View;
import android.widget.PopupWindow;

/** The overflow menu's popup (DispatchRunnable kind 0). */
public final class WebHost {
    public final PopupWindow popup;
    public View anchor;

    public WebHost(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        popup.showAsDropDown(anchor, x, y);
    }
}
