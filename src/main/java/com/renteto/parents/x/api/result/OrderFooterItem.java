package com.renteto.parents.x.api.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Leaf row with no children; getItemType() returns type code 2.
 */
public class OrderFooterItem implements MultiItemEntity {
    public String text;

    public OrderFooterItem(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
