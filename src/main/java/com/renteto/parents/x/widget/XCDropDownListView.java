/*
 * Shows the current choice as text plus an arrow. A tap anywhere on the row builds a fresh list
 * popup from the items. Picking a row dismisses the popup, shows that item's text and tells the
 * listener its position and text.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/** Drop-down picker: shows the chosen text with an arrow; a tap lists the items below it to pick one. */
public class XCDropDownListView extends LinearLayout {
    private final TextView text;
    /**
     * Held by reference, so later changes to the caller's list appear the next time the popup
     * opens.
     */
    private ArrayList<String> items = new ArrayList<>();
    private SpinnerItemListener spinnerItemListener;

    public interface SpinnerItemListener {
        void onItemSelected(int position, String text);
    }

    public XCDropDownListView(Context context) {
        this(context, null);
    }

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        text = new TextView(context);
        addView(text);
        TextView arrow = new TextView(context);
        arrow.setText(" ▾");
        addView(arrow);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public void setItemsData(ArrayList<String> items) {
        this.items = items;
        // The first item becomes the shown text only when nothing is shown yet.
        if (text.length() == 0 && !items.isEmpty()) text.setText(items.get(0));
    }

    public void setItemsText(String itemText) {
        text.setText(itemText);
    }

    public void setSpinnerItemListener(SpinnerItemListener listener) {
        this.spinnerItemListener = listener;
    }

    private void showList() {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        // The popup is at least 240px wide and sized to its content in height, and it is focusable
        // so the back key can dismiss it.
        final PopupWindow popup = new PopupWindow(list, Math.max(getWidth(), 240), LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here transparent, together with outside-touchable lets a tap
        // outside dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed first; then the text and the listener get the item at the
                // clicked position.
                popup.dismiss();
                text.setText(items.get(position));
                if (spinnerItemListener != null) spinnerItemListener.onItemSelected(position, items.get(position));
            }
        });
        popup.showAsDropDown(this);
    }
}
