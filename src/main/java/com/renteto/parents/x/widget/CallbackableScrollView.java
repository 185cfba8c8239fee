package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Simple ScrollView that will listen to provided OnScrollChangedListener and notify about onScrollChanged() callback
 * in real time
 */
public class CallbackableScrollView extends ScrollView {

    public CallbackableScrollView(Context context) {
        super(context);
    }

    public CallbackableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallbackableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnScrollChangedListener listener;

    /**
     * Forwards every scroll change to the listener after the normal handling.
     */
    @Override
    protected void onScrollChanged(int x, int y, int old_x, int old_y) {
        super.onScrollChanged(x, y, old_x, old_y);
        if (listener != null) {
            listener.onScrolled(x,y,old_x,old_y);
        }
    }


    /**
     * Only one listener is kept; passing null stops notifications.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;

    }

    /**
     * Simple interface for scroll changes listener
     */
    public interface OnScrollChangedListener {
        /**
         * Called whenever the scroll position changes
         */
        public void onScrolled(int x, int y, int old_x, int old_y);
    }

}
