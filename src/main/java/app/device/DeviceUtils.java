package app.device;

import android.os.Build;

/** Device facts the app reads at start. */
public final class DeviceUtils {

    // 系统版本
    public static int mode = Build.VERSION.SDK_INT;
}
