package com.renteto.parents.x.api.result;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top-level row of a nested list whose children are OrderItem rows; getItemType() returns this row's type
 * code 0.
 */
public class OrderHeaderItem extends AbstractExpandableItem<OrderItem> implements MultiItemEntity {
    public String title;
    public String subtitle;
    public String remark;

    public OrderHeaderItem(String title, String subtitle, String remark) {
        this.title = title;
        this.subtitle = subtitle;
        this.remark = remark;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
