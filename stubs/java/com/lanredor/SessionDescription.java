// Stand-in for the session description of the peer-connection library that com.lanredor names (no
// registry serves it): the type and SDP text of an offer or answer, as the connection makes it and
// the signal layer carries it.
package com.lanredor;

public class SessionDescription {
    public enum Type { OFFER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
