/*
 * Holds two static update switches shared by the whole process; both start enabled.
 */
package com.renteto.parents.x.widget.appupdate.util;

public class AppUpdateFlags {
    public static boolean autoInstall = true;
    public static boolean showProgress = true;
}
