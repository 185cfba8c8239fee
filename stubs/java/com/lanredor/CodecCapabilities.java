// Stand-in for the codec query of the peer-connection library that com.lanredor names (no registry
// serves it): this host has no hardware codec.
package com.lanredor;

public class CodecCapabilities {
    public static boolean isH264Supported() {
        return false;
    }
}
