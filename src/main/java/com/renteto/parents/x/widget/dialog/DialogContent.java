package com.renteto.parents.x.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/** The body of a CustomDialog: builds the view that shows the adapter's rows. */
public interface DialogContent {
    /**
     * The returned view must pass row taps to listener, or the dialog's item listener never fires.
     */
    View createView(Context context, BaseAdapter adapter, AdapterView.OnItemClickListener listener);
}
