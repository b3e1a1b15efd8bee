package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Screens subscribe to the app's EventBus when their view or activity is created and leave it when
 * that goes away. A second register of the same subscriber is skipped, as EventBus refuses it.
 */
public final class EventRegistrar {
    private EventRegistrar() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
