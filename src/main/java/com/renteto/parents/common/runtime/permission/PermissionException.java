/*
 * Unchecked exception thrown when a permission request targets neither an Activity nor a support
 * Fragment.
 */
package com.renteto.parents.common.runtime.permission;

public class PermissionException extends RuntimeException {

    public PermissionException() {
        super();
    }

    public PermissionException(String detailMessage) {
        super(detailMessage);
    }
}
