/*
 * Grid layout manager whose onMeasure works out the RecyclerView's size from its items. It walks
 * every item and measures it through measureChild into the shared childSize array. It adds one
 * cell per row, or one per column when horizontal, and takes the cross size from the first cell.
 * An EXACTLY spec then replaces the computed value.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述:解决recyclerView嵌套出现的问题
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch output for measureChild: [0] holds the width and [1] the height of the last measured
     * cell, margins included.
     */
    private int[] childSize = new int[2];
    /**
     * This separate State starts with an item count of 0, so the position check in measureChild
     * uses the layout manager's item count instead.
     */
    final RecyclerView.State state = new RecyclerView.State();


    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;


        int count = getItemCount();
        int span = getSpanCount();
        // Example, vertical with span 3 and seven items of 100×50: rows start at i = 0, 3 and 6,
        // which gives a height of 150 and a width of 100 taken from the first cell.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            // Add one cell per line along the scroll direction; the cross size is taken from the first cell
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (i % span == 0) {
                    width += childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
                continue;
            }
            if (i % span == 0) {
                height += childSize[1];
            }
            if (i == 0) {
                width = childSize[0];
            }
        }

        // Only EXACTLY replaces the computed width with the spec size; AT_MOST and UNSPECIFIED
        // keep the computed value.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Writes the measured size into measuredDimension. A position at or past the item count leaves
     * the array untouched, so it keeps the previous values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        if (position < getItemCount()) {
            try {
                // Every cell is measured with the view of the first item
                View view = recycler.getViewForPosition(0);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The child specs subtract the manager's padding and honour the width and
                    // height in the item's layout params.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);

                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view goes back to the recycler so later layout passes can reuse
                    // it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any exception while measuring is printed and swallowed, leaving childSize with
                // its earlier values, which are zero on the first call.
                e.printStackTrace();
            }
        }
    }
}
