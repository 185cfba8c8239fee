package com.renteto.parents.x.api.result;

import com.chad.library.adapter.base.b.c_2;

/**
 * Leaf row with no children; a() returns type code 2.
 */
public class OrderFooterItem implements c_2 {
    public String text;

    public OrderFooterItem(String text) {
        this.text = text;
    }

    @Override
    public int a() {
        return 2;
    }
}
