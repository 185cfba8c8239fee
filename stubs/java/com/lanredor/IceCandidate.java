// Stand-in for the ICE candidate of the peer-connection library that com.lanredor names (no registry
// serves it), as the signal layer parses it and the connection takes it.
package com.lanredor;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
