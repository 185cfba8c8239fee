/*
 * Gives every RecyclerView item a gap below it that is as tall as the divider drawable's intrinsic
 * height. The drawable is loaded once, in the constructor, and only its height is used.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerDecoration(Context context, @DrawableRes int res){
        divider = context.getResources().getDrawable(res);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        // Left, top and right stay zero, so each item, the last one included, gets space only
        // under its bottom edge.
        outRect.set(0 ,0, 0, divider.getIntrinsicHeight());
    }
}
