// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: register/unregister objects, post(event, tag)
// calls every registered object's @Subscriber(tag) method (declared in its own class, where all the app's are) whose
// single parameter accepts the event (an int parameter accepts an Integer), on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线：订阅方法在主线程执行
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event, tag);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event, tag);
                }
            });
        }
    }

    private void dispatch(Object event, String tag) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || !annotation.tag().equals(tag)) {
                    continue;
                }
                Class<?> type = method.getParameterTypes()[0];
                if (!(type == int.class ? Integer.class : type).isInstance(event)) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
