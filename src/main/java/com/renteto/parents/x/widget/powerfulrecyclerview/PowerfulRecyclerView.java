/*
 * RecyclerView given a vertical LinearLayoutManager in its constructor; a later setLayoutManager
 * call replaces it.
 */
package com.renteto.parents.x.widget.powerfulrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** RecyclerView that lists its rows vertically unless given another layout manager. */
public class PowerfulRecyclerView extends RecyclerView {
    public PowerfulRecyclerView(Context context) {
        this(context, null);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
