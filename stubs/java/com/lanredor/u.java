// Stand-in for the library's ICE candidate under its short name (com.lanredor, served by no registry).
package com.lanredor;

public class u {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public u(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
