package com.renteto.parents.x.widget.roundview;

import android.view.View;

import java.util.List;

/** Fills one page of a RoundSowingView with that page's share of the items. */
public interface DynamicSortCallback {
    /**
     * pos is the page index, counted from 0; items is a copy of that page's slice of the data.
     */
    void bindGridView(View view, int pos, List items);
}
