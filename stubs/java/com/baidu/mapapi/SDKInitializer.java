// Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi; no registry serves it): keeps
// the application context; the stand-in map needs nothing else set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
