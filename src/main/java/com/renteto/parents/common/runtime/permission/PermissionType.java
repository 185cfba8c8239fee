package com.renteto.parents.common.runtime.permission;

import android.Manifest;

import java.util.List;

/** The permission groups the app asks for, and the name of the group a denied permission is in. */
public class PermissionType {

    /** Each group's permissions, to hand to PermissionRequest.withPermissions. */
    public interface PermissionConstants {
        String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    }

    /**
     * Group and PERMISSIONS add nothing; they expose the same arrays under other names.
     */
    public interface Group extends PermissionConstants {
    }

    public interface PERMISSIONS extends PermissionConstants {
    }

    /** The group ("LOCATION", "STORAGE", "MICROPHONE") of the first denied permission, or that permission. */
    public static String fromPermissions(List<String> permissions) {
        // An empty list gives "". Only the first permission is checked and the rest are ignored.
        if (permissions.isEmpty()) return "";
        String permission = permissions.get(0);
        if (contains(PermissionConstants.LOCATION, permission)) return "LOCATION";
        if (contains(PermissionConstants.STORAGE, permission)) return "STORAGE";
        if (contains(PermissionConstants.MICROPHONE, permission)) return "MICROPHONE";
        // A permission outside the three groups comes back as its own name, e.g.
        // android.permission.CAMERA.
        return permission;
    }

    private static boolean contains(String[] group, String permission) {
        for (String p : group) {
            if (p.equals(permission)) return true;
        }
        return false;
    }
}
