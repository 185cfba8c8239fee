/*
 * Draws a divider drawable under each visible RecyclerView row. getItemOffsets reserves room for
 * it at the right and bottom of every item, and onDraw paints it below each child.
 */
package com.renteto.parents.x.invoice.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renteto.parents.x.R;

public class InvoiceCourseHorizontalItemDecoration extends RecyclerView.ItemDecoration{
    private Drawable divider ;

    public InvoiceCourseHorizontalItemDecoration(Context context){
        divider = context.getResources().getDrawable(R.drawable.shape_invoice_course_horizontal_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for(int i=0;i<childCount;i++){
            View view = parent.getChildAt(i);
            // Bounds run from x 0 to the child's right edge and start at its bottom. With a child
            // bottom of 100 and a divider height of 2, the strip covers y 100 to 102, which is the
            // space the offset reserved.
            divider.setBounds(0, view.getBottom(),
                    view.getRight(), view.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
