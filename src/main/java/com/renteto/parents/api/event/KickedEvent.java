package com.renteto.parents.api.event;

/**
 * Posted on the EventBus when the session ends because the account signed in elsewhere (or a web
 * page logged out); SessionKickOutHelper reacts to it. reason tells where it came from.
 */
public class KickedEvent {
    /**
     * Any enum constant is accepted; the event does not limit which enum.
     */
    public final Enum<?> reason;

    public KickedEvent(Enum<?> reason) {
        this.reason = reason;
    }
}
