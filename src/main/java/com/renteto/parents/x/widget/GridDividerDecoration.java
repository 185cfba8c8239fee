/*
 * Reserves and paints divider space in a RecyclerView grid: getItemOffsets leaves room right of
 * and below each cell, and onDraw paints the drawable into that room.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws the divider drawable right of and below each cell of a grid of spanCount columns. */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int spanCount;

    public GridDividerDecoration(Context context, int dividerRes, int spanCount) {
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.spanCount = spanCount;
    }

    private int size() {
        // The wider side of the drawable, at least 1px, so a drawable that reports no intrinsic
        // size (-1) still gets a line.
        return Math.max(1, Math.max(divider.getIntrinsicWidth(), divider.getIntrinsicHeight()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the last column gets no right gap: with spanCount 3, position 2 gives (2+1) % 3 ==
        // 0.
        outRect.set(0, 0, (position + 1) % spanCount == 0 ? 0 : size(), size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size pixels past the right edge, so it also fills the corner
            // under the right strip.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
