package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Lifecycle callbacks that keep a token (DispatchRunnable kinds 1, 2). */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object token;

    public void onActivityCreated(Activity activity, Bundle state) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    public void onActivityDestroyed(Activity activity) {}
}
