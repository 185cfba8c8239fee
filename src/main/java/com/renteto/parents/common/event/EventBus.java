/*
 * Process-wide event bus built on one RxJava subject: post pushes any object into it, and observe
 * returns a stream filtered to one class. Subscribers only see events posted after they subscribe.
 */
package com.renteto.parents.common.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class EventBus {
    private Subject<Object, Object> subject;
    private Map<Class<?>, Object> stickyEvents;

    private EventBus() {
        // Serializing the subject lets post be called from several threads without interleaving
        // onNext calls.
        subject = new SerializedSubject<>(PublishSubject.create());
        stickyEvents = new ConcurrentHashMap<>();
    }

    private static EventBus getInstance() {
        return SingletonHolder.instance;
    }

    public static void post(Object event) {
        getInstance().subject.onNext(event);
    }

    public static <T> Observable<T> observe(final Class<T> eventType) {
        return getInstance().subject.ofType(eventType);
    }

    private static final class SingletonHolder {
        private static final EventBus instance = new EventBus();
    }
}
