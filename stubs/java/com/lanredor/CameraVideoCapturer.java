// Stand-in for the camera capturer of the peer-connection library that com.lanredor names (no
// registry serves it; the camera is a device): switching flips between the front and back camera.
package com.lanredor;

public class CameraVideoCapturer {
    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String error);
    }

    private boolean front;

    CameraVideoCapturer(boolean front) {
        this.front = front;
    }

    public void startCapture(int width, int height, int fps) {
    }

    public void stopCapture() {
    }

    public void setFrameForwarder(FrameForwardingCapturer forwarder) {
    }

    public void switchCamera(CameraSwitchHandler handler) {
        front = !front;
        handler.onCameraSwitchDone(front);
    }
}
