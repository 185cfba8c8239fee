/*
 * A FrameLayout that inflates a placeholder page with an icon, a message, a refresh control and
 * separate empty and error sections, configured from the EmptyPageLayout styleable attributes.
 * After construction, showEmpty, showEmptyMessage and showError switch which section is visible,
 * and setOnRefreshListener wires the refresh control to an OnRetryListener.
 */
package com.renteto.parents.x.wrapper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;

public class EmptyPageLayout extends FrameLayout {
    ImageView icon;
    TextView messageView;
    TextView refreshButton;
    LinearLayout emptyLayout;
    LinearLayout errorLayout;
    FrameLayout emptyViewContainer;

    public EmptyPageLayout(Context context) {
        this(context, null);
    }

    public EmptyPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view makes the inflated views its children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_empty_page, this, true);
        icon = findViewById(R.id.icon);
        messageView = findViewById(R.id.message);
        refreshButton = findViewById(R.id.refresh);
        emptyLayout = findViewById(R.id.empty);
        errorLayout = findViewById(R.id.error);
        emptyViewContainer = findViewById(R.id.emptyView);
        // Attributes are read by index: 3 gives the message text, 0 the background colour, 2 the
        // icon and 1 a mode value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyPageLayout);
        if (a != null) {

            String text = a.getString(3);

            // With no background attribute the container is painted white.
            int mBackground=a.getColor(0, Color.parseColor("#ffffff"));
            emptyViewContainer.setBackgroundColor(mBackground);
            // Text and icon only replace the inflated defaults when the attribute is present.
            if (text != null) {
                messageView.setText(text);
            }
            Drawable iconDrawable=a.getDrawable(2);
            if(iconDrawable!=null){
                icon.setImageDrawable(iconDrawable);
            }
            // Mode defaults to 1, which keeps the inflated layout; 2 moves both sections down and
            // centres them; any other value acts like 1.
            switch (a.getInt(1, 1)) {
                case 2: {
                    applyLayoutPadding();
                }
                break;
                case 1:
                default:
                    break;
            }
            // The TypedArray goes back to the framework here and must not be read afterwards.
            a.recycle();
        }
    }

    /**
     * Gives the empty and error sections the same 50dp top padding, converted through
     * ScreenUtils2.dp2px, and horizontal centring, so they line up whichever one is shown.
     */
    private void applyLayoutPadding() {
        emptyLayout.setPadding(0, ScreenUtils2.dp2px(getContext(), 50.0F), 0, 0);
        emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        errorLayout.setPadding(0, ScreenUtils2.dp2px(getContext(), 50.0F), 0, 0);
        errorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    /**
     * showError and showEmpty are exclusive: each hides the other section.
     */
    public void showError() {
        emptyLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        emptyLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * Same as showEmpty, but also sets the message from a string resource.
     */
    public void showEmptyMessage(@StringRes int resId) {
        emptyLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        messageView.setText(resId);
    }

    /**
     * Replaces any earlier click listener on the refresh control.
     */
    public void setOnRefreshListener(OnRetryListener onRetryListener) {
        refreshButton.setOnClickListener(onRetryListener);
    }

    /**
     * Turns a click into onRetry; the clicked view is not passed on.
     */
    public static abstract class OnRetryListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            onRetry();
        }

        public abstract void onRetry();
    }
}
