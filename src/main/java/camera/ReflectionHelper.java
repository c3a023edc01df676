package camera;

import java.lang.reflect.Method;

// Optional reflective hook (e.g. a vendor torch switch); both null unless set.
public final class ReflectionHelper {
    public static Object target;
    public static Method method;

    // Calls method on target; returns null on any failure.
    public static Object invoke(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
