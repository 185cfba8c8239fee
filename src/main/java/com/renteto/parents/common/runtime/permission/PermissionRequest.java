/*
 * Builder that requests runtime permissions for an Activity or support Fragment. Callers chain
 * attach, withPermissions and withRequestCode, then call dispatch. Below API 23, or when
 * everything is already granted, the granted callback runs at once. Otherwise only the missing
 * permissions are requested from the system, whose reply reaches the host's
 * onRequestPermissionsResult.
 */
package com.renteto.parents.common.runtime.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.List;

public class PermissionRequest {
    /**
     * Counts setter calls; dispatch accepts only exactly three, so repeating a setter after all
     * three have been called makes it throw.
     */
    int stepCount = 0;
    private Object target;
    private int requestCode;
    private String[] permissions;

    private PermissionRequest() {

    }

    public static PermissionRequest newInstance() {
        return new PermissionRequest();
    }

    public PermissionRequest attach(Activity activity) {
        target = activity;
        stepCount++;
        return this;
    }

    public PermissionRequest attach(Fragment fragment) {
        target = fragment;
        stepCount++;
        return this;
    }

    public PermissionRequest withPermissions(String... permissions) {
        this.permissions = permissions;
        stepCount++;
        return this;
    }

    public PermissionRequest withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        stepCount++;
        return this;
    }

    public void dispatch() {
        if (stepCount != 3) {
            throw new IllegalArgumentException("Dispatcher must be work on #attach,#permissions,#requestCode are invoked.");
        }
        if (!((target instanceof Activity) || (target instanceof Fragment))) {
            throw new PermissionException(String.format("%s is not support.", target.getClass().getName()));
        }
        if (!PermissionUtils.isRuntimePermissionSupported()) {
            PermissionInvoker.invokeGranted(target, requestCode);
        } else {
            List<String> deniedPermissons = PermissionUtils.findDeniedPermissions(target, permissions);
            if (deniedPermissons.size() > 0) {
                // A Fragment requests through its own method so the result returns to the Fragment
                // rather than to its Activity.
                if (target instanceof Fragment) {
                    ((Fragment) target).requestPermissions(deniedPermissons.toArray(new String[deniedPermissons.size()]), requestCode);
                } else {

                    ActivityCompat.requestPermissions(PermissionUtils.toActivity(target), deniedPermissons.toArray(new String[deniedPermissons.size()]), requestCode);
                }
            } else {
                PermissionInvoker.invokeGranted(target, requestCode);
            }
            // Resetting only on API 23 and above means the same request must be configured again
            // before another dispatch there.
            stepCount = 0;
        }
    }
}
