// Stand-in for the default camera enumerator of the peer-connection library that com.lanredor names
// (no registry serves it; cameras are devices): this host has one front and one back camera.
package com.lanredor;

import java.util.Collections;
import java.util.List;

public class DefaultCameraEnumerator implements CameraEnumerator {
    public DefaultCameraEnumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{"Camera 1, Facing front", "Camera 0, Facing back"};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName.endsWith("front");
    }

    @Override
    public List<CameraFormats.CaptureFormat> getSupportedFormats(String deviceName) {
        return Collections.singletonList(new CameraFormats.CaptureFormat(640, 480, 30));
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return new CameraVideoCapturer(isFrontFacing(deviceName));
    }
}
