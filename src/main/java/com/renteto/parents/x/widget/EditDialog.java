/*
 * Builds in code an amount field above equal-width Cancel and OK buttons. Each button hands the
 * current text to the listener, which may be set after construction because it is read at click
 * time.
 */
package com.renteto.parents.x.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Dialog asking for an amount: OK hands the input to onPositiveClick, Cancel to onNegativeClick. */
public class EditDialog extends Dialog {
    private final EditText input;
    private EditDialogListener listener;

    public interface EditDialogListener {
        void onPositiveClick(String text);

        void onNegativeClick(String text);
    }

    public EditDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 16);
        input = new EditText(context);
        // Allows digits and a decimal point only; the text may still be empty when a button is
        // pressed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        root.addView(input);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNegativeClick(input.getText().toString());
                // Cancel always closes the dialog, whether or not a listener is set.
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK leaves the dialog open, so closing it after a valid amount is up to the
                // listener.
                if (listener != null) listener.onPositiveClick(input.getText().toString());
            }
        });
    }

    public void setListener(EditDialogListener listener) {
        this.listener = listener;
    }
}
