// Stand-in for the camera enumerator of the peer-connection library that com.lanredor names (no
// registry serves it; cameras are devices).
package com.lanredor;

import java.util.List;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    List<CameraFormats.CaptureFormat> getSupportedFormats(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler);
}
