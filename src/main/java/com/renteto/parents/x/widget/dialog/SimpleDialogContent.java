/*
 * Default CustomDialog body: a plain ListView on the given adapter, whose row taps go straight to
 * the dialog's item listener.
 */
package com.renteto.parents.x.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/** CustomDialog body that lists the adapter's rows. */
public class SimpleDialogContent implements DialogContent {
    @Override
    public View createView(Context context, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        return listView;
    }
}
