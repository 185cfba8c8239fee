/*
 * Builds its view in code: an input that stretches to fill the row, a send button, and a hidden
 * spinner, in a dialog pinned to the bottom at full width. Send passes trimmed, non-empty text to
 * the listener and swaps the button for the spinner. The caller ends the wait with cancelProgress
 * and may empty the field with clearInput.
 */
package com.renteto.parents.x.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Bottom input for a comment with a send button: a non-empty text is handed to the listener while
 * a progress spinner shows in place of the button until cancelProgress().
 */
public class CommentDialogFragment extends DialogFragment {
    private final String hint;
    private final OnCommentSendListener listener;
    private EditText input;
    private Button send;
    private ProgressBar progress;

    public interface OnCommentSendListener {
        void onSend(String content);
    }

    public CommentDialogFragment() {
        // Gives no hint and no listener, so a send then only swaps the button for the spinner.
        this(null, null);
    }

    public CommentDialogFragment(String hint, OnCommentSendListener listener) {
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setPadding(24, 16, 24, 16);
        root.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(getActivity());
        input.setHint(hint);
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        send = new Button(getActivity());
        send.setText("发送");
        root.addView(send);
        progress = new ProgressBar(getActivity());
        progress.setVisibility(View.GONE);
        root.addView(progress);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only whitespace is ignored and the button stays in place.
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) return;
                // The button is hidden before the listener runs, so a second tap cannot send again
                // while waiting.
                send.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                if (listener != null) listener.onSend(content);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public void cancelProgress() {
        // Before onCreateDialog runs the views are null; progress and send are created together,
        // so checking one covers both.
        if (progress == null) return;
        progress.setVisibility(View.GONE);
        send.setVisibility(View.VISIBLE);
    }

    public void clearInput() {
        // Does nothing until the dialog has been created.
        if (input != null) input.setText("");
    }
}
