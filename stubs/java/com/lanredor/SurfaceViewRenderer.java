// Stand-in for the video view of the peer-connection library that com.lanredor names (no registry
// serves it): a plain View that keeps its mirror setting.
package com.lanredor;

import android.content.Context;
import android.view.View;

public class SurfaceViewRenderer extends View {
    public boolean mirror;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
