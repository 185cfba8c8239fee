package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.x.R;

/**
 * Toolbar with a centred title and an optional right-hand text button and image button; the
 * title, right text and right icon may come from the layout (ToolbarWrapper attrs). The toolbar's
 * own title is shown in the centre, so setTitle/getTitle read and write the centred title.
 */
public class ToolbarWrapper extends Toolbar {
    private TextView centerTitle;
    private TextView rightTextButton;
    private ImageView rightImageButton;

    public ToolbarWrapper(Context context) {
        this(context, null);
    }

    public ToolbarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These fields are assigned only after super returns, so during Toolbar's constructor they
        // are still null. setTitle and getTitle guard for that.
        centerTitle = new TextView(context);
        centerTitle.setSingleLine(true);
        centerTitle.setEllipsize(TextUtils.TruncateAt.END);
        centerTitle.setTextSize(18);
        // Centred through the Toolbar layout gravity, not by the toolbar's own title logic.
        addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightImageButton = new ImageView(context);
        rightImageButton.setPadding(24, 0, 24, 0);
        addView(rightImageButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        rightTextButton = new TextView(context);
        rightTextButton.setPadding(24, 0, 24, 0);
        rightTextButton.setGravity(Gravity.CENTER);
        addView(rightTextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // With no attrs, as from the one-argument constructor, none of these values are set. The
        // right text button and the image are then hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarWrapper);
        CharSequence title = a.getText(R.styleable.ToolbarWrapper_tw_centerTitle);
        // The centred title is only set when the layout gives one.
        if (title != null) centerTitle.setText(title);
        if (a.hasValue(R.styleable.ToolbarWrapper_tw_titleColor)) centerTitle.setTextColor(a.getColor(R.styleable.ToolbarWrapper_tw_titleColor, 0));
        // A missing tw_rightText gives null, which hides the text button.
        setRightButtonText(a.getString(R.styleable.ToolbarWrapper_tw_rightText));
        int icon = a.getResourceId(R.styleable.ToolbarWrapper_tw_rightIcon, 0);
        if (icon != 0) rightImageButton.setImageResource(icon);
        // Without a tw_rightIcon the image button takes no space.
        rightImageButton.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
        // The TypedArray must be recycled after its last read.
        a.recycle();
    }

    /**
     * After construction this has the same effect as setTitle.
     */
    public void setCenterTitle(CharSequence title) {
        centerTitle.setText(title);
    }

    public TextView getCenterTitle() {
        return centerTitle;
    }

    public void setTitleColor(int color) {
        centerTitle.setTextColor(color);
    }

    public void setTitleVisible(boolean visible) {
        centerTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the right text button with the text, or hides it for an empty text. */
    public void setRightButtonText(String text) {
        rightTextButton.setText(text);
        rightTextButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public TextView getRightTextButton() {
        return rightTextButton;
    }

    public ImageView getRightImageButton() {
        return rightImageButton;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Toolbar's constructor may set a title before the centred view exists
        if (centerTitle == null) super.setTitle(title);
        else centerTitle.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return centerTitle == null ? super.getTitle() : centerTitle.getText();
    }
}
