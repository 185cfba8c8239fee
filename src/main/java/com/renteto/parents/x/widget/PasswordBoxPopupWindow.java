/*
 * Shows a password panel fed by a number pad, plus a forget-password link, in a popup pinned to
 * the bottom of the screen at full width. Once the content view exists, the fields are bound and
 * the pad is linked to the panel. Each show reinstalls the stored OK listener and clears earlier
 * input, and each dismiss clears it again.
 */
package com.renteto.parents.x.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class PasswordBoxPopupWindow extends BasePopupWindow {
    @Bind(R.id.sixPasswordPanel) SixPasswordPanel sixPasswordPanel;
    @Bind(R.id.numberPanel) NumberPanel numberPanel;
    @Bind(R.id.forgetPassword) TextView forgetPassword;
    private NumberPanel.PasswordOkListener passwordOkListener;
    private ForgetPasswordListener forgetListener;

    @Override protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override protected int getWindowLayoutId() {
        return R.layout.popupwindow_password_box;
    }

    @Override protected void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
        // This needs the bound fields, so it must come after ButterKnife.bind.
        numberPanel.attachPasswordPanel(sixPasswordPanel);
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no listener set, a tap on the link does nothing.
                if (forgetListener != null) forgetListener.onForgetPassword();
            }
        });
    }

    @Override protected void otherAttrs() {
        super.otherAttrs();
        setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss() {
                clearPassword();
            }
        });
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
    }

    @Override public void showAtLocation(View parent, int gravity, int x, int y) {
        // The setter only stores the listener, so a listener changed while the popup is open
        // reaches the pad on the next show.
        numberPanel.setPasswordOkDelegate(passwordOkListener);
        numberPanel.clearPassword();
        // The gravity argument is ignored; only x and y are passed on.
        super.showAtLocation(parent, Gravity.BOTTOM, x, y);
    }

    public interface ForgetPasswordListener {
        void onForgetPassword();
    }

    public void clearPassword() {
        numberPanel.clearPassword();
    }

    public void setPasswordOkListener(NumberPanel.PasswordOkListener passwordOkListener) {
        this.passwordOkListener = passwordOkListener;
    }

    public void setForgetPasswordListener(ForgetPasswordListener forgetListener) {
        this.forgetListener = forgetListener;
    }

    public PasswordBoxPopupWindow(Activity activity) {
        super(activity);
    }
}
