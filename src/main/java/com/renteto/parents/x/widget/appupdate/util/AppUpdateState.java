/*
 * Holds the state of an app update download in statics: an APK path and a download id that starts
 * at -1.
 */
package com.renteto.parents.x.widget.appupdate.util;

public class AppUpdateState {
    private static final String TAG = AppUpdateState.class.getSimpleName();
    public static String apkPath;
    public static long downloadId = -1;
}
