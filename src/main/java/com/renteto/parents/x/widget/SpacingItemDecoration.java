/*
 * Gives every RecyclerView item the same spacing on its left, right and bottom, and adds top
 * spacing only to the item at adapter position 0, so adjacent items are separated by one gap
 * rather than two.
 */
package com.renteto.parents.x.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
}
