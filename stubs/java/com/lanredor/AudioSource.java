// Stand-in for the audio source of the peer-connection library that com.lanredor names (no registry
// serves it; the microphone is a device).
package com.lanredor;

public class AudioSource {
    public void dispose() {
    }
}
