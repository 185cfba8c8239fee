// Stand-in for the library's session description under its short name (com.lanredor, served by no
// registry): a = the type, b = the SDP text.
package com.lanredor;

public class ac {
    public enum a_2 { OFFER, ANSWER }

    public final a_2 a;
    public final String b;

    public ac(a_2 type, String sdp) {
        this.a = type;
        this.b = sdp;
    }
}
