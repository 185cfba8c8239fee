// Stand-in for the camera formats of the peer-connection library that com.lanredor names (no
// registry serves it).
package com.lanredor;

public class CameraFormats {
    public static class CaptureFormat {
        public final int width, height, fps;

        public CaptureFormat(int width, int height, int fps) {
            this.width = width;
            this.height = height;
            this.fps = fps;
        }
    }
}
