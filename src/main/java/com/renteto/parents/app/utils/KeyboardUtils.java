/*
 * Shows and hides the soft keyboard through the system InputMethodManager; both methods are static
 * and keep no state.
 */
package com.renteto.parents.app.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void showSoftInput(Context context, View view) {
        InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        // After the direct show request for the view, the keyboard is also toggled with the
        // forced-show flag.
        m.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit text's window token picks the window whose keyboard is hidden; flag 0 adds no
        // hide options.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
