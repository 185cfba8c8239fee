// Stand-in for the library's SDP observer under its short name (com.lanredor, served by no registry).
// The stand-in connection never fails, so only the success callbacks exist.
package com.lanredor;

public interface ab {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();
}
