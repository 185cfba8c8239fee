/*
 * Supports PermissionRequest and PermissionInvoker. It checks whether the device uses runtime
 * permissions and filters out permissions already granted, checking each against the host's
 * Activity. It also finds callback methods by annotation type and requestCode.
 */
package com.renteto.parents.common.runtime.permission;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * @return 是否支持运行时权限的机型
     */
    static boolean isRuntimePermissionSupported() {
        // Runtime permissions exist from API 23; earlier versions grant them at install time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * @return 返回已被拒绝的权限
     */
    static List<String> findDeniedPermissions(Object obj, String... permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as missing.
            if (ActivityCompat.checkSelfPermission(toActivity(obj), permission) != 0) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * @param obj activity or fragment
     * @return 获取对应activity
     */
    static Activity toActivity(Object obj) {
        if (obj instanceof Activity) {
            return (Activity) obj;
        } else if (obj instanceof Fragment) {
            // A Fragment not yet attached returns null here.
            return ((Fragment) obj).getActivity();
        }
        return null;
    }

    /**
     * 获取带对应注解，并且requestCode匹配的方法
     *
     * @return Method 返回相对应方法
     */
    static <A extends Annotation> Method findAnnotatedMethod(Class clazz, Class<A> annotationClazz, int requestCode) {
        // getDeclaredMethods covers only methods declared on the target's own class, not inherited
        // ones, and their order is unspecified, so if several share a code any one of them may be
        // returned.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getAnnotation(annotationClazz) != null && matchesRequestCode(method, annotationClazz, requestCode)) {
                return method;
            }
        }
        return null;
    }

    /**
     * 是否匹配annotation类型，以及requestCode是否匹配
     */
    static boolean matchesRequestCode(Method method, Class annotationClazz, int requestCode) {
        if (annotationClazz == PermissionGranted.class) {
            // An annotation without requestCode uses the default -1, so it only matches requests
            // dispatched with code -1.
            return method.getAnnotation(PermissionGranted.class).requestCode() == requestCode;
        }
        if (annotationClazz == PermissionDenied.class) {
            return method.getAnnotation(PermissionDenied.class).requestCode() == requestCode;
        }
        return false;
    }
}
