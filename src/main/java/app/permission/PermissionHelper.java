package app.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/** Runtime permissions; requests use code 1, which WebViewActivity.onRequestPermissionsResult reads. */
public final class PermissionHelper {

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
