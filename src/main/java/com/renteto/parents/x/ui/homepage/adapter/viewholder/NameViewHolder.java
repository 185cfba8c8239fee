/*
 * Shows a single name in a text view, either in the item's existing layout or stretched to the
 * full list width.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;

public class NameViewHolder extends RecyclerView.ViewHolder {
    private TextView nameView;
    public NameViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.name);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void showFullWidth(String name) {
        // Replaces the item's layout params with full width, wrapped height and 15-pixel side
        // margins before setting the text. setName leaves whatever params are already in place.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        itemView.setLayoutParams(layoutParams);
        nameView.setText(name);
    }
}
