package com.renteto.parents.x.api.result;

import com.chad.library.adapter.base.b.a_2;
import com.chad.library.adapter.base.b.c_2;

/**
 * Top-level row of a nested list whose children are OrderItem rows; a() returns this row's type
 * code 0.
 */
public class OrderHeaderItem extends a_2<OrderItem> implements c_2 {
    public String title;
    public String subtitle;
    public String remark;

    public OrderHeaderItem(String title, String subtitle, String remark) {
        this.title = title;
        this.subtitle = subtitle;
        this.remark = remark;
    }

    @Override
    public int a() {
        return 0;
    }
}
