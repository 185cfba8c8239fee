// Stand-in for the device query of the peer-connection library that com.lanredor names (no registry
// serves it): this host has no hardware acceleration.
package com.lanredor;

public class DeviceCapabilities {
    public static boolean isHwAccelerationSupported() {
        return false;
    }
}
