// Stand-in for PictureSelector 2.x's ScreenUtils (com.luck.picture.lib; the served releases are
// AndroidX builds).
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
