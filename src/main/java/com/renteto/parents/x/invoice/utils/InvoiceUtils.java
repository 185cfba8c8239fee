/*
 * Shared helpers for the invoice screens: a two-button confirm dialog, an email format check and
 * access to the current parent id.
 */
package com.renteto.parents.x.invoice.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;

import java.util.regex.Pattern;

public class InvoiceUtils {
    /**
     * 显示提示弹框
     */
    public static void showConfirmDialog(Context context, SimpleTipDialog.ButtonListener buttonListener, String msg) {
        // Cancel, confirm and title text come from string resources, so only the message and the
        // listener vary per call.
        new SimpleTipDialog.Builder()
                .setContext(context)
                .setCancelText(ResourceUtils.getString(context, R.string.dialog_title_cancle))
                .setConfirmText(ResourceUtils.getString(context, R.string.dialog_button_ok))
                .setTitle(ResourceUtils.getString(context, R.string.dialog_title_tips))
                .setListener(buttonListener)
                .build()
                .showTip(msg);
    }



    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email))
            return false;
        else
            return Pattern.compile("^(\\w)+(\\.\\w+)*@([\\w-])+((\\.[\\w-]+)*(\\.\\w{2,}))$").matcher(email).matches();
    }

    public static String getParentId() {
        // The current parent's id from UserSession.
        return UserSession.getParentId();
    }


}
