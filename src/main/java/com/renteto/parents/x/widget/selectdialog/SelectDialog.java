/*
 * Builds a popup sheet in code from a Builder and anchors it to the bottom of the window. The
 * sheet has an optional title row, one centred text row per item, then a cancel row. Tapping an
 * item or cancel first dismisses the popup, then, if a listener is set, fires every matching
 * ItemClickListener callback in a fixed order. The Builder holds all content and text styling. The
 * private constructor reads it once, so later changes to the Builder's settings do not reach a
 * dialog already built.
 */
package com.renteto.parents.x.widget.selectdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.x.widget.selectdialog.model.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing items (by their toString) under an optional title, with a cancel button;
 * a pick or cancel closes it and is reported to the ItemClickListener (items are SelectItems).
 */
public class SelectDialog<T> extends PopupWindow {
    private SelectDialogCallbacks.ItemClickListener listener;

    private SelectDialog(Builder<T> b) {
        super(b.context);
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A null or empty title leaves out the title row entirely.
        if (!TextUtils.isEmpty(b.title)) {
            TextView title = row(context, b.title, b.titleTextSize, Color.GRAY);
            root.addView(title);
        }
        // The items list must not be null. Each entry's text comes from String.valueOf, so a null
        // entry shows as "null".
        for (int i = 0; i < b.items.size(); i++) {
            final int position = i;
            final T item = b.items.get(i);
            TextView view = row(context, String.valueOf(item), b.itemTextSize, b.itemTextColor);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before any callback runs, and it closes even when no
                    // listener is set.
                    dismiss();
                    if (listener == null) return;
                    // Entries must be SelectItems, because this cast runs on each tap. After the
                    // two item callbacks, the three position callbacks get the index in the items
                    // list, which does not count the title row.
                    listener.onItemClick(v, (SelectItem) item);
                    listener.onItemSelected(v, (SelectItem) item);
                    listener.onItemClick(v, position);
                    listener.onItemPositionClick(v, position);
                    listener.onPositionClick(v, position);
                }
            });
            root.addView(view);
        }
        TextView cancel = row(context, "取消", b.itemTextSize, Color.DKGRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener == null) return;
                listener.onCancelClick(v);
                listener.onCancel(v);
                listener.onViewClick(v);
            }
        });
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable and outside-touchable, with a transparent background drawable, so
        // a tap outside the sheet dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * TextView.setTextSize(int) takes the size in scaled pixels; the 36-pixel top and bottom
     * padding is in raw pixels.
     */
    private static TextView row(Context context, String text, int textSize, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 36, 0, 36);
        return view;
    }

    public void setOnItemClickListener(SelectDialogCallbacks.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both setters write the one field, so whichever is called last wins.
     */
    public void setItemClickListener(SelectDialogCallbacks.ItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the sheet at the bottom of the parent's window. */
    public void show(View parent) {
        // Gravity.BOTTOM with zero offsets pins the sheet to the bottom edge of the window that
        // parent belongs to.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void showAt(View parent) {
        show(parent);
    }

    public static class Builder<T> {
        private final Context context;
        private List<T> items = new ArrayList<>();
        private String title;
        /**
         * Defaults used when the setters are not called: title 14 and items 16 in scaled pixels,
         * item text black.
         */
        private int titleTextSize = 14, itemTextSize = 16, itemTextColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The list is kept, not copied, and is read when build() runs.
         */
        public Builder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder<T> setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder<T> setTitleSize(int size) {
            return setTitleTextSize(size);
        }

        public Builder<T> setItemTextSize(int size) {
            this.itemTextSize = size;
            return this;
        }

        public Builder<T> setItemTextColor(int color) {
            this.itemTextColor = color;
            return this;
        }

        public Builder<T> setItemColor(int color) {
            return setItemTextColor(color);
        }

        public Builder<T> setTextColor(int color) {
            return setItemTextColor(color);
        }

        public SelectDialog<T> build() {
            return new SelectDialog<>(this);
        }
    }
}
