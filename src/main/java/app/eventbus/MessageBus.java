package app.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/** The app's event bus: objects register their @Subscriber methods and receive posted events. */
public final class MessageBus {

    public static MessageBus instance;

    public final Map<Object, List<Method>> subscriptions = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MessageBus getInstance() {
        if (instance == null) {
            instance = new MessageBus();
        }
        return instance;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getAnnotation(Subscriber.class) != null && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        subscriptions.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.remove(subscriber);
    }

    public void post(Object event) {
        List<Delivery> deliveries = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscriptions.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        deliveries.add(new Delivery(entry.getKey(), method, event));
                    }
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Delivery delivery : deliveries) {
            if (delivery.method.getAnnotation(Subscriber.class).threadMode() == ThreadMode.MAIN && !onMain) {
                mainHandler.post(delivery);
            } else {
                delivery.run();
            }
        }
    }

    /** One event handed to one subscriber method. */
    public static final class Delivery implements Runnable {
        public final Object subscriber;
        public final Method method;
        public final Object event;

        public Delivery(Object subscriber, Method method, Object event) {
            this.subscriber = subscriber;
            this.method = method;
            this.event = event;
        }

        @Override
        public void run() {
            try {
                method.invoke(subscriber, event);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
