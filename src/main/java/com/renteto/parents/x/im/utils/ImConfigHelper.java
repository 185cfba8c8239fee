package com.renteto.parents.x.im.utils;

/**
 * Whether this build of the app offers IM; set once at start-up.
 */
public class ImConfigHelper {
    private static boolean enabled;

    public static void init(boolean enabled) {
        ImConfigHelper.enabled = enabled;
    }
}
