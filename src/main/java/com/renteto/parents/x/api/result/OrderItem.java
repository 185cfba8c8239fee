package com.renteto.parents.x.api.result;

import com.chad.library.adapter.base.b.a_2;
import com.chad.library.adapter.base.b.c_2;

/**
 * Middle-level row whose children are OrderFooterItem rows; a() returns type code 1.
 */
public class OrderItem extends a_2<OrderFooterItem> implements c_2 {
    public String title;
    public String subtitle;
    public String remark;

    public OrderItem(String title, String subtitle, String remark) {
        this.title = title;
        this.subtitle = subtitle;
        this.remark = remark;
    }

    @Override
    public int a() {
        return 1;
    }
}
