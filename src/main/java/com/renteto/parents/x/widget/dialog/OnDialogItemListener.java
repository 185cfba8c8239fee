package com.renteto.parents.x.widget.dialog;

import android.view.View;

/** Told of a tap on a row of a CustomDialog. */
public interface OnDialogItemListener {
    /**
     * The dialog is passed so the handler can dismiss it; item is the adapter's item at position.
     */
    void onItemClick(CustomDialog dialog, Object item, View view, int position);
}
