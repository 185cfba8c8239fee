/*
 * Checks whether the app holds every permission in REQUIRED_PERMISSIONS and stores the outcome in
 * the public static granted flag. checkPermissions() runs the check and, when anything is denied,
 * reports error code 5009 to the engine listener if one is set. Below API level 23 the permissions
 * count as granted, because per-permission runtime checks on Context start at that level.
 */
package com.lanredor.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.util.Logger;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public final class PermissionChecker {

    public static final String[] REQUIRED_PERMISSIONS = new String[]{
        Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.INTERNET, Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Public and mutable; holds the outcome of the most recent check and stays false until one has
     * run.
     */
    public static boolean granted = false;

    private static boolean hasAllPermissions() {
        try{
            if(Build.VERSION.SDK_INT >= 23){
                // Any single denied permission makes the whole check fail.
                List<String> deniedPermissions = new ArrayList<String>();
                for (String permission : REQUIRED_PERMISSIONS) {
                    EngineContext.getInstance();
                    if (EngineContext.context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if(deniedPermissions.size() == 0){
                    granted = true;
                }else{
                    granted = false;
                }

            }else{
                granted = true;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Logger.error("BuildInfo Error=" + e.getMessage());
        }
        return granted;
    }

    public static boolean checkPermissions(){
        // The listener is only notified on failure, and a missing listener is skipped without
        // error.
        if(!hasAllPermissions()){
            if(EngineContext.getInstance().getEngineListener() != null){
                //权限异常
                EngineContext.getInstance().getEngineListener().onError(5009);
            }
        }
        return granted;
    }

}
