package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour, translucency and height. */
public class StatusBarUtils {
    /** Set while the tab bar must not refresh the page on a tab tap. */
    public static boolean locked;
    /** Whether the platform lets the app colour the status bar. */
    public static boolean isColorSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * Looks the platform dimen up by name. getIdentifier gives 0 when it is missing, and then the
     * height is 0 rather than an exception.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Colours the status bar with a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        // Window.setStatusBarColor only exists from Lollipop, so below that this does nothing.
        if (!isColorSupported) return;
        Window window = activity.getWindow();
        // The translucent-status flag has to be cleared and the bar-background flag set, or the
        // colour set below is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setColor(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setTranslucent(Activity activity) {
        if (!isColorSupported) return;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Layout-fullscreen with layout-stable lets the content extend under the status bar while
        // the insets stay steady.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Colour 0 has alpha 0, so the bar is fully transparent.
        window.setStatusBarColor(0);
    }

    /** Transparent status bar over the content, for screens that draw their own header. */
    public static void setStatusBar(Context context) {
        if (context instanceof Activity) setTranslucent((Activity) context);
    }

    /** Back to the plain status bar above the content. */
    public static void setup(Context context) {
        if (!(context instanceof Activity) || !isColorSupported) return;
        Window window = ((Activity) context).getWindow();
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag set earlier, including
        // the light-status-bar bit from setStatusBarDarkMode.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Dark status bar icons (for a light bar); false where the platform has none. */
    public static boolean setStatusBarDarkMode(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is toggled, and the other system UI flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
