package com.renteto.parents.x.im.utils;

import android.content.Context;

/**
 * Keeps the application context for the IM parts that run outside a screen.
 */
public class ImContextHelper {
    private static Context context;

    public static void init(Context context) {
        ImContextHelper.context = context.getApplicationContext();
    }
}
