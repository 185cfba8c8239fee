// Stand-in for the video source of the peer-connection library that com.lanredor names (no registry
// serves it; the camera is a device).
package com.lanredor;

public class VideoSource {
    public void adaptOutputFormat(int width, int height, int fps) {
    }

    public void dispose() {
    }
}
