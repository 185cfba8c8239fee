// Stand-in for the connection factory of the peer-connection library that com.lanredor names (no
// registry serves it; camera, microphone and transport are devices): it makes the stand-in streams,
// tracks, sources and connections.
package com.lanredor;

import android.content.Context;

public class BlinkConnectionFactory {
    public static class Options {
        public boolean disableNetworkMonitor, disableEncryption;
    }

    public static boolean initializeAndroidGlobals(Context context, boolean audio, boolean video, boolean hwAcceleration) {
        return context != null;
    }

    public static void initializeFieldTrials(String fieldTrials) {
    }

    public BlinkConnectionFactory(Options options) {
    }

    public void setVideoHwAccelerationOptions(Object localEglContext, Object remoteEglContext) {
    }

    public void setAgcConfig(int level) {
    }

    public MediaStream createLocalMediaStream(String id) {
        return new MediaStream(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(CameraVideoCapturer capturer) {
        return new VideoSource();
    }

    public VideoSource createVideoSource(FrameForwardingCapturer capturer) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public BlinkConnection createBlinkConnection(BlinkConnection.RTCConfiguration config, MediaConstraints constraints, BlinkConnection.Observer observer) {
        return new BlinkConnection(config, observer);
    }

    public void dispose() {
    }
}
