/*
 * Converts between dp and px with the context's display density, rounding to the nearest pixel,
 * and holds public static screen metrics that nothing in this class writes.
 */
package com.renteto.parents.x.widget.activedialog.util;

import android.content.Context;

/** dp/px conversions, and the screen metrics the app stores at start-up. */
public class DensityUtil {
    public static float density;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenWidthDp;
    public static int screenHeightDp;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 3dp at density 1.5 is 4.5, so 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int convertPxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
