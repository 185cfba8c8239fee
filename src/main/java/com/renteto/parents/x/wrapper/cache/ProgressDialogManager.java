/*
 * Keeps at most one progress dialog app-wide, with every access locked on the class. Showing for
 * the activity that owns the visible dialog does nothing. For another owner, the old dialog is
 * dismissed and replaced. dismissProgress only hides the dialog and keeps the reference; the next
 * show drops that reference and builds a new dialog.
 */
package com.renteto.parents.x.wrapper.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ProgressDialogManager {
    private static ProgressDialog2 mProgressDialog = null;

    public static void showProgress(Activity owner) {
        synchronized (ProgressDialogManager.class) {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    // Dialog records the Activity passed to its constructor as its owner, which is
                    // what makes this comparison work.
                    if (mProgressDialog.getOwnerActivity() == owner) {
                        return;
                    }
                    // Any failure while dismissing is printed, and the replacement goes ahead
                    // anyway.
                    try {
                        mProgressDialog.dismiss();
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                mProgressDialog = null;
            }
            mProgressDialog = new ProgressDialog2(owner);
            mProgressDialog.show();
        }
    }

    public static void showProgress(Activity owner, int message) {
        synchronized (ProgressDialogManager.class) {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    if (mProgressDialog.getOwnerActivity() == owner) {
                        // When the same owner already has a visible dialog, the new message is not
                        // applied.
                        return;
                    }
                    try {
                        mProgressDialog.dismiss();
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                mProgressDialog = null;
            }
            mProgressDialog = new ProgressDialog2(owner, message);
            // Only this overload stops a touch outside from cancelling the dialog.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
    }

    public static void dismissProgress() {
        synchronized (ProgressDialogManager.class) {
            if (mProgressDialog != null)
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
        }
    }

    /**
     * Progress dialog inflated from dialog_progressing, sized to wrap its content and styled with
     * ProgressDialogStyle.
     */
    public static class ProgressDialog2 extends Dialog {
        private TextView messageView;

        @SuppressLint("InflateParams")
        public ProgressDialog2(Activity ownerActivity) {
            super(ownerActivity, R.style.ProgressDialogStyle);
            // Inflated without a parent view, which is why the lint warning is suppressed.
            View progressView = LayoutInflater.from(ownerActivity).inflate(R.layout.dialog_progressing, null);
            messageView = progressView.findViewById(R.id.progressMessage);
            setContentView(progressView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        public ProgressDialog2(Activity ownerActivity, int message) {
            this(ownerActivity);
            setMessage(message);
        }

        public void setMessage(int message) {
            try {
                messageView.setVisibility(View.VISIBLE);
                // message is a string resource id; if it does not resolve, the text view is hidden
                // instead.
                messageView.setText(message);
            } catch (Resources.NotFoundException e) {
                messageView.setVisibility(View.GONE);
            }
        }
    }
}
