// Stand-in for the Umeng analytics SDK's UMConfigure (not served by a public registry):
// only the members the app calls; init records that it ran and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
