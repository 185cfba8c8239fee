// Stand-in for MobSDK (the base of ShareSDK; not served by any registry): init keeps the context.
package com.mob;

import android.content.Context;

public class MobSDK {
    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
