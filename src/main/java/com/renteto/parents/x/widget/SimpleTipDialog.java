/*
 * Builds a tip dialog with a title, a message and one or two buttons, sized to three quarters of
 * the screen width. Builder collects text, flags and an optional layout, picks a constructor by
 * whether theme and layoutId differ from -1, and then fills in the views that constructor
 * inflated. Clicks on the left and right buttons go through one shared click listener to a
 * ButtonListener, which also receives every dismissal. Several ready-made ButtonListener bases
 * cover common cases. The back key is governed by backKeyEnabled, separately from Dialog's own
 * cancelable flag.
 */
package com.renteto.parents.x.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renteto.parents.x.R;

public class SimpleTipDialog extends Dialog {
    /**
     * When false, onKeyDown swallows the back key; Builder sets it from its cancelable flag.
     */
    private boolean backKeyEnabled = true;
    private ButtonListener listener;
    /**
     * Shared by both buttons and dispatches by view id; listener is never null here, because the
     * constructor substitutes DefaultListener for null.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.left) {
                listener.onLeftClick(SimpleTipDialog.this);
            }
            if (view.getId() == R.id.right) {
                listener.onRightClick(SimpleTipDialog.this);
            }
        }

    };

    /**
     * Fields start with default texts and a DefaultListener; a value of -1 in theme, autoLinkMask
     * or layoutId means the default is kept.
     */
    public static final class Builder {
        private Context context;
        private int theme = -1;
        private String title = "提示";
        private String message = "提示内容";
        private String cancelText = "取消";
        private String confirmText = "确定";
        private ButtonListener listener = new DefaultListener();
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private boolean singleButton = false;
        private int autoLinkMask = -1;
        private int gravity = Gravity.CENTER;
        private int layoutId = -1;

        public Builder setContext(@NonNull Context context) {
            this.context = context;
            return this;
        }

        public Builder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }


        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }


        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }


        /**
         * Handles four cases, since theme and layoutId can each be -1 or set; for example, theme
         * -1 with a layoutId uses the SimpleTipDialog style with the custom layout. The views can
         * be looked up right after construction because the constructor has already called
         * setContentView. A custom layout must contain the left, right, tipMsg, title and divider
         * ids.
         */
        public SimpleTipDialog build() {
            final SimpleTipDialog mTipDialog;
            if (theme != -1) {
                if (layoutId != -1) {
                    mTipDialog = new SimpleTipDialog(context, theme, listener, layoutId);
                } else {
                    mTipDialog = new SimpleTipDialog(context, theme, listener);
                }
            } else {
                if (layoutId != -1) {
                    mTipDialog = new SimpleTipDialog(context, listener, layoutId);
                } else {
                    mTipDialog = new SimpleTipDialog(context, listener);
                }
            }
            TextView leftTv = mTipDialog.findViewById(R.id.left);
            TextView rightTv = mTipDialog.findViewById(R.id.right);
            TextView tipMsgTv = mTipDialog.findViewById(R.id.tipMsg);
            // Single-button mode hides the left button and the divider and gives the right button
            // a standalone background, so cancelText goes unused.
            if (singleButton) {
                leftTv.setVisibility(View.GONE);
                mTipDialog.findViewById(R.id.divider).setVisibility(View.GONE);
                rightTv.setBackgroundResource(R.drawable.selector_simple_dialog_single_button);
            } else {
                leftTv.setText(cancelText);
            }
            tipMsgTv.setGravity(gravity);
            rightTv.setText(confirmText);
            ((TextView) mTipDialog.findViewById(R.id.title)).setText(title);
            tipMsgTv.setText(message);
            if (autoLinkMask != -1) {
                tipMsgTv.setAutoLinkMask(autoLinkMask);
            }
            // cancelable is not passed to Dialog.setCancelable; it only toggles the back-key
            // swallowing in onKeyDown.
            mTipDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mTipDialog.setBackKeyEnabled(cancelable);
            return mTipDialog;
        }
    }


    public SimpleTipDialog(Context context, ButtonListener listener) {
        this(context, R.style.SimpleTipDialog, listener);
    }

    public SimpleTipDialog(Context context, ButtonListener listener, @LayoutRes int layoutId) {
        this(context, R.style.SimpleTipDialog, listener, layoutId);
    }


    public SimpleTipDialog(Context context, int theme,
                           ButtonListener listener) {
        this(context, theme, listener, R.layout.dialog_simple_tip);
    }

    public SimpleTipDialog(Context context, int theme,
                           ButtonListener listener, @LayoutRes int layout) {
        super(context, theme);
        // A null listener becomes DefaultListener, which simply dismisses on either button.
        this.listener = listener == null ? new DefaultListener() : listener;
        // The content must be set before the findViewById calls below and the ones in
        // Builder.build.
        this.setContentView(layout);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        // Example: a 1080-pixel-wide display gives an 810-pixel-wide dialog; the integer math
        // truncates any fraction.
        params.width = width * 3 / 4;
        getWindow().setAttributes(params);

        findViewById(R.id.left).setOnClickListener(clickListener);
        findViewById(R.id.right).setOnClickListener(clickListener);
        // Forwards every dismissal, whatever its cause, to the ButtonListener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (SimpleTipDialog.this.listener != null) {
                    SimpleTipDialog.this.listener.onDismiss(dialog);
                }
            }
        });
    }

    public interface ButtonListener extends DialogInterface.OnDismissListener {
        void onLeftClick(DialogInterface dialog);

        void onRightClick(DialogInterface dialog);

    }

    /**
     * Supplies only an empty onDismiss and leaves both click callbacks abstract.
     */
    public static abstract class EmptyDismissListener implements ButtonListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }

    /**
     * Dismisses on either button and ignores the dismissal itself; the constructor uses it when no
     * listener is given.
     */
    public static class DefaultListener implements ButtonListener {
        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }

    /**
     * Only onRightClick stays abstract; the left button dismisses.
     */
    public static abstract class DismissAdapter implements ButtonListener {

        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
        }


        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }


    /**
     * Behaves the same as DefaultListener.
     */
    public static class DismissOnlyListener implements ButtonListener {
        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }

    public void setBackKeyEnabled(boolean backKeyEnabled) {
        this.backKeyEnabled = backKeyEnabled;
    }


    /**
     * Replaces the message text set by the builder, then shows the dialog.
     */
    public void showTip(String msg) {
        ((TextView) findViewById(R.id.tipMsg)).setText(msg);
        show();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key when it has been disabled
        if (!backKeyEnabled && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Other keys, and the back key when enabled, get Dialog's default handling.
        return super.onKeyDown(keyCode, event);
    }
}
