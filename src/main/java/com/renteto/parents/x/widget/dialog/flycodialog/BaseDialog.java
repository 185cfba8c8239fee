/*
 * Base for dialogs that fill the screen. onCreate wraps the subclass's initView() in dialogLayout
 * inside a full-height containerLayout. onStart stretches the window and calls fillData() every
 * time the dialog starts. A tap on the container outside dialogLayout calls dismiss(), which
 * subclasses may override, while superDismiss() always reaches Dialog's own dismiss.
 */
package com.renteto.parents.x.widget.dialog.flycodialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Dialog filling its window: containerLayout holds dialogLayout, which holds the subclass's
 * initView(); fillData() runs before each show. A touch outside dialogLayout dismisses it;
 * superDismiss() closes it for good (subclasses animate dismiss() first).
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context context;
    protected DisplayMetrics displayMetrics;
    protected LinearLayout containerLayout;
    protected LinearLayout dialogLayout;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Display metrics are read once here; onCreate takes the content width from them.
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public abstract View initView();

    public abstract void fillData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout = new LinearLayout(context);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.addView(initView());
        // Clickable so taps inside the dialog are consumed here and never reach containerLayout's
        // dismiss listener.
        dialogLayout.setClickable(true);
        containerLayout.addView(dialogLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The width is the screen width in pixels, from the metrics read at construction.
        setContentView(containerLayout, new ViewGroup.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the window is stretched and fillData refreshes the content each
        // time the dialog is shown.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fillData();
    }

    public void superDismiss() {
        // Skips any subclass override of dismiss, such as an exit animation.
        super.dismiss();
    }
}
