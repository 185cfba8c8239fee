// Stand-in for the video track of the peer-connection library that com.lanredor names (no registry
// serves it; the camera is a device): a track that keeps its enabled state and the views it shows in.
package com.lanredor;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack {
    public final String id;
    private final List<SurfaceViewRenderer> sinks = new ArrayList<SurfaceViewRenderer>();
    private boolean enabled = true;

    VideoTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public boolean enabled() {
        return enabled;
    }

    public void addSink(SurfaceViewRenderer view) {
        sinks.add(view);
    }
}
