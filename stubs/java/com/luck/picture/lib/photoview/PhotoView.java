// Stand-in for PictureSelector 2.x's photoview PhotoView (com.luck.picture.lib): an ImageView that
// reports taps to its OnPhotoTapListener (no zooming).
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener photoTapListener;
    private float tapX = 0.5f, tapY = 0.5f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photoTapListener == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Tap position here is a fraction of the view's own size, reported on finger-up.
            // PhotoView measures it against the displayed image instead, and reports it only once
            // a single tap is confirmed.
            tapX = event.getX() / Math.max(1, getWidth());
            tapY = event.getY() / Math.max(1, getHeight());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (photoTapListener != null) photoTapListener.onPhotoTap(this, tapX, tapY);
        return handled;
    }
}
