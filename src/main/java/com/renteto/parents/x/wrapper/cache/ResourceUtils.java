/*
 * Formats string resources without throwing: any failure, such as an unknown id or bad format
 * arguments, yields an empty string.
 */
package com.renteto.parents.x.wrapper.cache;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;

public class ResourceUtils {

    public static String getString(Context context, @StringRes int resId, Object... formatArgs) {
        return getString(context.getResources(), resId, formatArgs);
    }

    public static String getString(Resources resources, @StringRes int resId, Object... formatArgs) {
        String result = "";
        try {
            result = resources.getString(resId, formatArgs);
        } catch (Exception e) {

        }
        return result;
    }

}
