/*
 * Delivers runtime-permission outcomes to annotated callbacks on an Activity or support Fragment.
 * dispatchResult takes the arguments of onRequestPermissionsResult and collects the permissions
 * that were not granted. It then calls the @PermissionDenied method with those names converted by
 * PermissionType, or the @PermissionGranted method when none were refused. Methods are located
 * through PermissionUtils by annotation and requestCode and invoked by reflection.
 */
package com.renteto.parents.common.runtime.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限调用类
 */
public class PermissionInvoker {

    /**
     * 根据requestCode调用操作获取权限的方法
     *
     * @param target      obj
     * @param requestCode requestCode
     */
    static void invokeGranted(Object target, int requestCode) {
        // Called with no arguments, so the granted callback must declare no parameters.
        Method method = PermissionUtils.findAnnotatedMethod(target.getClass(), PermissionGranted.class, requestCode);
        invokeMethod(target, method);
    }

    /**
     * 根据requestCode调用操作获取权限的方法
     *
     * @param target      obj
     * @param requestCode requestCode
     */
    static void invokeDenied(Object target, int requestCode, Object... params) {
        Method method = PermissionUtils.findAnnotatedMethod(target.getClass(), PermissionDenied.class, requestCode);
        invokeMethod(target, method, params);
    }

    /**
     * 通过反射调用方法
     */
    private static void invokeMethod(Object target, Method method, Object... params) {
        if (method != null) {
            // Allows private callback methods to be invoked.
            method.setAccessible(true);
        }
        try {
            // If no annotated method matched, method is null here and the resulting exception is
            // caught below like any invocation failure, so a missing callback is only printed and
            // not rethrown.
            method.invoke(target, params);
        } catch (Exception e) {

            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 封装回调参数
     * 根据PermissionType来回调
     *
     * @param activity     activity
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    public static void dispatchResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        dispatchResultInternal(activity, requestCode, permissions, grantResults);
    }

    /**
     * 封装回调参数
     * 根据PermissionType来回调
     *
     * @param fragment     fragment
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    public static void dispatchResult(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        dispatchResultInternal(fragment, requestCode, permissions, grantResults);
    }

    private static void dispatchResultInternal(Object activityOrFragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> permissionTypes = new ArrayList<>();
        // grantResults and permissions are parallel arrays; for example, permissions [CAMERA,
        // RECORD_AUDIO] with results [GRANTED, DENIED] collect only RECORD_AUDIO.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionTypes.add(permissions[i]);
            }
        }
        // An empty grantResults array, as for a cancelled request, invokes neither callback.
        if (grantResults.length == 0) {
            return;
        }
        if (permissionTypes.size() > 0) {
            // A single refused permission is enough to take the denied path, even if others in the
            // same request were granted.
            invokeDenied(activityOrFragment, requestCode, PermissionType.fromPermissions(permissionTypes));
        } else {
            invokeGranted(activityOrFragment, requestCode);
        }
    }
}
