package com.renteto.parents.x.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup built from a layout: subclasses give its size and layout, find their views in
 * onViewCreated and may add to otherAttrs (focusable, dismissed by a touch outside).
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Activity baseActivity;

    /**
     * The abstract getters and onViewCreated run inside this constructor, before the subclass's
     * own fields are set, so they must not rely on them.
     */
    public BasePopupWindow(Activity activity) {
        super(activity);
        this.baseActivity = activity;
        View contentView = LayoutInflater.from(activity).inflate(getWindowLayoutId(), null);
        setContentView(contentView);
        setWidth(getWindowWidth());
        setHeight(getWindowHeight());
        onViewCreated(contentView);
        // Runs last, so an override can use the views. Calling super keeps focus and outside-touch
        // dismissal.
        otherAttrs();
    }

    protected abstract int getWindowWidth();

    protected abstract int getWindowHeight();

    protected abstract int getWindowLayoutId();

    protected void onViewCreated(View view) {
    }

    protected void otherAttrs() {
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
