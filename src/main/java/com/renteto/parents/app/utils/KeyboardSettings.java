/*
 * Saves a keyboard height by passing the group name "sys_keyboard", the key "h" and the int to
 * SharedPrefsManager.putValue.
 */
package com.renteto.parents.app.utils;

public class KeyboardSettings {
    private static String keyName = "sys_keyboard";
    private static String heightKey = "h";

    public static void setKeyboardHeight(int height){
        SharedPrefsManager.getInstance().putValue(keyName,heightKey,height);
    }
}
