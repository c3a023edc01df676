package app.compat;

import java.lang.reflect.Method;

/** Merged library type (DispatchRunnable kind 3): the platform's stop methods, when found. */
public final class ActivityRestarter {
    public static Method stopWithReasonMethod;
    public static Method stopMethod;
}
