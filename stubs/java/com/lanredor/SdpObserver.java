// Stand-in for the SDP observer of the peer-connection library that com.lanredor names (no registry
// serves it). The stand-in connection never fails, so only the success callbacks exist.
package com.lanredor;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();
}
