package app.compat;

import android.view.WindowManager;

/** Full screen on devices with a display cutout: lay the window out into the cutout. */
public final class CutoutHelper {

    public static void apply(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
