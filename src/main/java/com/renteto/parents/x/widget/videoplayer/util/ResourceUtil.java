package com.renteto.parents.x.widget.videoplayer.util;

import com.renteto.parents.x.wrapper.ParentApplication;

/** Reads the app's resources without a context at hand. */
public class ResourceUtil {
    /**
     * Uses the application object, so it works where no activity is at hand.
     */
    public static String getString(int resId) {
        return ParentApplication.getApplication().getString(resId);
    }
}
