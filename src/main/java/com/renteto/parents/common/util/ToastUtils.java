package com.renteto.parents.common.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts from anywhere, once init has been given the application context. */
public class ToastUtils {
    /**
     * Only the application context is held, so this static field keeps no activity alive.
     */
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    /**
     * Until init has run, every call is dropped silently.
     */
    public static void show(String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        if (context != null) show(context.getString(resId));
    }

    public static void showToast(String message) {
        show(message);
    }

    /** Tells of a failure (or an outcome that needs the user's notice) in a longer toast. */
    public static void error(String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
