/*
 * Records a finger's movement as a single Path that holds every stroke and draws it in black with
 * rounded ends and joins. It can also render the path onto a white bitmap of the pad's size. Touch
 * handling grows the path and clears the empty flag; clear() resets both. Listener callbacks fire
 * on touch down, on touch up and on clear.
 */
package com.renteto.parents.x.widget.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pad that draws the strokes of a finger; getSignatureBitmap() gives them on white. The listener
 * hears when signing starts, when a stroke is done and when the pad is cleared.
 */
public class SignaturePad extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Becomes false after the first move or lift, and only clear() sets it back to true.
     */
    private boolean empty = true;
    private OnSignedListener onSignedListener;

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onCleared();
    }

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // Six density-independent pixels: at a density of 2.0 the stroke is 12 pixels wide.
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.onSignedListener = listener;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        path.reset();
        empty = true;
        invalidate();
        if (onSignedListener != null) onSignedListener.onCleared();
    }

    /** The signature drawn on a white bitmap of the pad's size. */
    public Bitmap getSignatureBitmap() {
        // Width and height are clamped to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, so before layout this yields a 1 by 1 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scrolling containers from taking over the gesture
                // mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                // moveTo starts a new sub-path, so separate strokes are not joined by a line.
                path.moveTo(x, y);
                if (onSignedListener != null) onSignedListener.onStartSigning();
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                empty = false;
                break;
            case MotionEvent.ACTION_UP:
                // A tap with no movement still adds a zero-length segment, which the round cap
                // draws as a dot, and it marks the pad as not empty.
                path.lineTo(x, y);
                empty = false;
                if (onSignedListener != null) onSignedListener.onSigned();
                break;
            default:
                // Other actions are left unhandled and do not redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
