/*
 * Holds three display strings for the second level of a three-level expandable list; its child
 * rows are kept by AbstractExpandableItem.
 */
package com.renteto.parents.x.api.result;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Middle-level row whose children are OrderFooterItem rows; getItemType() returns type code 1.
 */
public class OrderItem extends AbstractExpandableItem<OrderFooterItem> implements MultiItemEntity {
    public String title;
    public String subtitle;
    public String remark;

    public OrderItem(String title, String subtitle, String remark) {
        this.title = title;
        this.subtitle = subtitle;
        this.remark = remark;
    }

    @Override
    public int getItemType() {
        // The multi-type adapter picks this row's layout by this code, so it must stay distinct
        // from the header's 0 and the footer's 2.
        return 1;
    }
}
