package app.compat;

import java.lang.reflect.Method;

/** The platform's stop methods, when found (DispatchRunnable kind 3). */
public final class ActivityRestarter {
    public static Method stopWithReasonMethod;
    public static Method stopMethod;
}
