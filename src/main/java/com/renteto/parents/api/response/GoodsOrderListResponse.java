/*
 * Holds an order listing: four order-level amounts as strings and a data list in which each
 * DataBean, marked by type, id and modified, groups its sub_goods entries. Each SubGoodsBean is a
 * flat course record in which only books_sum and is_overdue are numeric.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsOrderListResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        /**
         * type : 0
         * id : 2  //为商品id或套餐id
         * modified : 2016-08-17 13:47:37
         */

        public String order_books_price; // 订单图书金额
        public String order_original_price; // 订单实付金额
        public String order_discount_price; // 订单优惠金额
        public String order_actual_price; //订单总金额

        public List<DataBean> data;

        public static class DataBean {
            public String type;
            public String id;
            public String modified;
            /**
             * Sub-goods belong to their DataBean; there is no link from a SubGoodsBean back to it.
             */
            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {

                /**
                 * id : 111
                 * total : 48
                 * books_sum : 0.00
                 * is_status : 1
                 * goods_id : 30
                 * saled : 12
                 * address : 岗头小学
                 * start_date : 2016-01-29
                 * nearest : 最近一次开课：1.5 周，1 节
                 * end_date : 2016-05-26
                 * name : 英语课
                 * is_shelf : 0
                 * cost : 6800.00
                 * mall_cost : 4358.00
                 */

                public String id;
                public String address;
                public String total;
                public String saled;
                /**
                 * books_sum is a double, so it reads 0.0 when unset, while the string fields
                 * around it read null.
                 */
                public double books_sum;
                public String cost;
                public String start_date;
                public String nearest;
                public String end_date;
                public String retreat_rule;
                public String goods_name;
                public String mall_cost;
                public String open_date;
                public String goods_id;
                public String is_shelf;
                public String is_status;
                public String is_enforce;
                public String is_audition;
                public String is_transfer;
                public String teacher_photo;
                public String type;
                /**
                 * This int uses 0 for overdue, the reverse of the 0 / 1 meaning noted on
                 * GoodsBeanResponse.is_overdue, so the two fields must not share one check.
                 */
                public int is_overdue; // 是否过期 0过期 1 否
            }
        }
    }
}
