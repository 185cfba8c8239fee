/*
 * Wraps an Android Dialog built from a Builder. The dialog is a white vertical column: an optional
 * header, the view from a DialogContent (a ListView by default), and an optional footer. It sits
 * in a full-width window at the builder's gravity, which is bottom by default. Row taps reach the
 * OnDialogItemListener together with this dialog and the adapter's item. The constructor reads the
 * builder's settings once, so changing the builder after create() leaves that dialog as it was.
 */
package com.renteto.parents.x.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Full-width dialog at the given gravity: a header, the content listing the adapter's rows (at
 * the given height, or wrapping them) and a footer. Built by builder()/newDialog().
 */
public class CustomDialog {
    private final Dialog dialog;

    private CustomDialog(final Builder b) {
        dialog = new Dialog(b.activity);
        // Must come before setContentView; dropping the title leaves only the column on screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(b.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (b.header != null) root.addView(b.header);
        View content = b.content.createView(b.activity, b.adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the item up through the list's adapter, so the listener gets the row's
                // data along with this dialog, which it can dismiss.
                if (b.listener != null) b.listener.onItemClick(CustomDialog.this, parent.getItemAtPosition(position), view, position);
            }
        });
        // A fixed height applies only when expanded and given a positive height, in pixels. An
        // expanded dialog with the default height of 0 still wraps its rows.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                b.expanded && b.contentHeight > 0 ? b.contentHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (b.footer != null) root.addView(b.footer);
        dialog.setContentView(root);
        dialog.setCancelable(b.cancelable);
        Window window = dialog.getWindow();
        // A transparent window background shows only the white column, without the platform's
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(b.gravity);
        // Full screen width, and as tall as the column needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public static Builder newDialog(Activity activity) {
        return new Builder(activity);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Defaults are a SimpleDialogContent body, bottom gravity, cancelable, expanded, and content
     * height 0, so the content wraps.
     */
    public static class Builder {
        private final Activity activity;
        private DialogContent content = new SimpleDialogContent();
        private View header, footer;
        private BaseAdapter adapter;
        private OnDialogItemListener listener;
        private int gravity = Gravity.BOTTOM, contentHeight;
        private boolean cancelable = true, expanded = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContent(DialogContent content) {
            this.content = content;
            return this;
        }

        public Builder setContentHolder(DialogContent content) {
            return setContent(content);
        }

        public Builder setHeader(View header) {
            this.header = header;
            return this;
        }

        public Builder setHeader(int layoutId) {
            // Inflated with no parent, so the layout_ attributes on the layout's root are not
            // applied.
            return setHeader(LayoutInflater.from(activity).inflate(layoutId, null));
        }

        public Builder setFooter(View footer) {
            this.footer = footer;
            return this;
        }

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnItemClickListener(OnDialogItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setContentHeight(int height) {
            this.contentHeight = height;
            return this;
        }

        /** Expanded dialogs take the content height given; others wrap their rows. */
        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds a separate dialog from the builder's current settings.
         */
        public CustomDialog create() {
            return new CustomDialog(this);
        }
    }
}
