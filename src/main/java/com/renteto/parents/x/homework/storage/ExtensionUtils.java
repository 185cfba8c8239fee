/*
 * Returns what follows the last character with code 46 in a name, or an empty string when the name
 * is null, empty, lacks that character or ends with it.
 */
package com.renteto.parents.x.homework.storage;

public class ExtensionUtils {

    public static String getFileExtension(String name) {
        String extension = "";
        if (name != null && name.length() > 0) {
            int index = name.lastIndexOf(46);
            if (index > -1 && index < name.length() - 1) {
                extension = name.substring(index + 1);
            }
        }

        return extension;
    }

}
