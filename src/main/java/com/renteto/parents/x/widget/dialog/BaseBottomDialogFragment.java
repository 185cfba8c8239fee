/*
 * Base for dialog fragments that rise from the bottom of the screen at full width. Subclasses
 * supply the layout id and initViews; onCreateView inflates that layout and passes it to
 * initViews, and onStart then sizes and positions the window. Height, dim amount, outside-touch
 * cancelling and tag are overridable hooks with defaults.
 */
package com.renteto.parents.x.widget.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renteto.parents.x.R;

/**
 * 从底部弹出的Dialog
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content view is set, which the fragment
        // does after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are applied in onStart, once the dialog window exists; a subclass
        // returning 600 from getDialogHeight gets a 600-pixel-high window, while the default -1
        // gives wrap_content.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.dimAmount = getDimAmount();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (getDialogHeight() > 0) {
            lp.height = getDialogHeight();
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

    }

    /**
     * 获取Dialog的高度 [Note: 大于0时使用该高度，否则使用wrap_content]
     */
    public int getDialogHeight() {
        return -1;
    }

    /**
     * 获取Dialog布局文件Id
     */
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(View view);

    /**
     * 获取背景阴影度 (0 - 1.0). 0代表没有阴影, 1代表阴影沾满全屏
     */
    public float getDimAmount() {
        return 0.2f;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 获取当前对话框TAG
     */
    public String getDialogTag() {
        return "base_bottom_dialog";
    }

    public void show(FragmentManager fm) {
        show(fm, getDialogTag());
    }
}
