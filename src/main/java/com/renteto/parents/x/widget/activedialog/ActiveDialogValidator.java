/*
 * Static checks: an angle is valid from 0 to 360 inclusive, and isErrorCode accepts exactly the
 * eight codes -11 through -18.
 */
package com.renteto.parents.x.widget.activedialog;

public class ActiveDialogValidator {

    public static boolean isValidAngle(int angle) {
        if(angle >= 0 && angle <= 360) {
            return true;
        }
        return false;
    }

    public static boolean isErrorCode(int code) {
        if ( code == -11 || code == -12 || code == -13 || code == -14 || code == -15 || code == -16 || code == -17 || code == -18 ) {
            return true;
        }
        return false;
    }

}
