/*
 * Click callback passing the clicked view, its item and two int positions.
 */
package com.renteto.parents.x.im.ui.adapter.listener;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View v, T t, int index, int pos);
}
