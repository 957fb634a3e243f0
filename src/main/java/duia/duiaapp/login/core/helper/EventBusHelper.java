/*
 * Static wrappers around EventBus.getDefault().
 */
package duia.duiaapp.login.core.helper;

import org.greenrobot.eventbus.EventBus;

/**
 * The login module's access to the default EventBus.
 */
public class EventBusHelper {
    public static void register(Object subscriber) {
        // Checking first turns a repeat register of the same subscriber into a no-op instead of
        // the EventBus error for double registration.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
