package com.renteto.parents.x.homework.storage;

public class UnicodeUtils {

    public static String toUnicodeEscape(String theString) {
        char[] chars = theString.toCharArray();
        String result = "";

        for(int i = 0; i < chars.length; ++i) {
            String hex = Integer.toHexString(chars[i]);
            // Pad to the four hex digits a \\u escape needs
            while (hex.length() < 4) {
                hex = "0" + hex;
            }

            result = result + "\\u" + hex;
        }
        return result;
    }
}
