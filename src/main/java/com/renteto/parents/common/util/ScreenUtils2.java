/*
 * Static helpers that read pixel sizes from a context's display metrics, convert dp to pixels, dim
 * or restore an activity window's alpha, check for a connected network, check and trim text, and
 * read the app's version from the package manager. Every window-alpha method ends in
 * setBackgroundAlpha, and each reset, restore or dismiss variant passes 1f. The no-argument width
 * and the version lookups take the application context from ParentApplication, so they need it to
 * exist first.
 */
package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.WindowManager;

import com.renteto.parents.x.wrapper.ParentApplication;

/** Screen sizes, dp conversion, the app's version, and dimming the window behind a popup. */
public class ScreenUtils2 {

    public static int getScreenWidth() {
        // Reads the width through the application context, so no activity is needed once
        // ParentApplication has one.
        return getScreenWidth(ParentApplication.getApplication());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Delegates to StatusBarUtils, which returns 0 when the platform dimension cannot be
        // found.
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Dims the activity's window to the given alpha (1 is undimmed). */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The window picks up the changed alpha only when the attributes are set back, so this
        // call is what applies it.
        activity.getWindow().setAttributes(lp);
    }

    public static void resetBackgroundAlpha(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }

    public static void restoreBackgroundAlpha(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        setBackgroundAlpha(activity, alpha);
    }

    public static void resetWindowAlpha(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }

    public static void restoreWindowAlpha(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }

    public static void dimBackground(Activity activity, float alpha) {
        setBackgroundAlpha(activity, alpha);
    }

    public static void resetBackground(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }

    public static void restoreBackground(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }

    public static void onPopupDismiss(Activity activity) {
        setBackgroundAlpha(activity, 1f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null info, and so false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so a leading + or country code, spaces or a
        // twelfth digit make it false; null is false too.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** The text, or "" for none. */
    public static String formatText(String text) {
        // Null and empty give ""; any other text is trimmed, so "   " also ends up as "".
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }

    private static PackageInfo packageInfo() {
        Context context = ParentApplication.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The version name the server is told. */
    public static String getVersion() {
        return getVersionName();
    }

    public static String getAppVersion() {
        return getVersionName();
    }
}
