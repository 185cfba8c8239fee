// Stand-in for the frame-forwarding capturer of the peer-connection library that com.lanredor names
// (no registry serves it; frames come from a camera device).
package com.lanredor;

public class FrameForwardingCapturer {
    public void startCapture(int width, int height, int fps) {
    }

    public void stopCapture() {
    }
}
