// Stand-in for RongCloud IM's RongContext (io.rong; no registry serves the SDK): holds the event bus
// on which the IM store announces each change (a stored or updated message, a cleared or removed
// conversation, new user info) to the conversation screens and unread observers, on the main thread.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongContext {
    private static final RongContext instance = new RongContext();
    private final EventBus eventBus = new EventBus();

    public static RongContext getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public static class EventBus {
        public interface Subscriber {
            void onEvent(Object event);
        }

        private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
        private Handler mainHandler;

        public void register(Subscriber subscriber) {
            if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
        }

        public void unregister(Subscriber subscriber) {
            subscribers.remove(subscriber);
        }

        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                for (Subscriber subscriber : subscribers) subscriber.onEvent(event);
            } else {
                synchronized (this) {
                    if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(() -> post(event));
            }
        }
    }
}
