/*
 * Subscription callback that emits the stored event, cast to eventType, to each subscriber without
 * completing the stream.
 */
package com.renteto.parents.common.event;

import rx.Observable;
import rx.Subscriber;

class EventEmitter implements Observable.OnSubscribe {
    Class eventType;
    Object event;

    @Override
    public void call(Object subscriber) {
        emit((Subscriber) subscriber);
    }

    public void emit(Subscriber subscriber) {
        subscriber.onNext(eventType.cast(event));
    }
}
