// Stand-in for the audio track of the peer-connection library that com.lanredor names (no registry
// serves it; the microphone is a device): a track that keeps its enabled state.
package com.lanredor;

public class AudioTrack {
    public final String id;
    private boolean enabled = true;

    AudioTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public boolean enabled() {
        return enabled;
    }
}
