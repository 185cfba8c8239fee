/*
 * Holds a paged list of goods packages: each DataBean is one package with its prices and cart
 * flags, and sub_goods lists the courses inside it. Totals and prices are strings. The only ints
 * are the cart count shiopping_cart_num and the local itemType.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * <p>商品套餐响应</p>
 */
public class GoodsPackagesListResponse extends BaseResponse{

    public ResultBean result;


    public static class ResultBean {
        public String total_page;
        public String total;
        /**
         * An int, unlike total and total_page, so it reads 0 when unset rather than null.
         */
        public int shiopping_cart_num;

        public List<DataBean> data;

        public static class DataBean {

            public String package_id;
            public String package_name;
            public String discount_money;
            public String start_date;
            public String end_date;
            public String mall_price;
            public String is_shiopping_cart;
            public String is_buy;
            public String payment_price;
            public String cost;
            public String total;
            public String mall_cost;
            public List<SubGoodsBean> sub_goods;

            /**
             * Each sub-good repeats several package-level fields, such as package_id,
             * package_name, mall_price, is_buy, is_shiopping_cart and payment_price, so each entry
             * carries them without a reference back to its DataBean.
             */
            public static class SubGoodsBean {
                public String address;
                public String books_sum;
                public String nearest;
                public String total;
                public String is_status;
                /**
                 * is_overdue is a string here, not an int as in GoodsOrderListResponse.
                 */
                public String is_overdue;
                public String saled;
                public String start_date;
                public String end_date;
                public String is_shelf;
                public String goods_id;
                public String cost;
                public String retreat_rule;
                public String goods_name;
                public String mall_cost;
                public String open_date;
                public String discount_money;
                public String is_enforce;
                public String is_audition;
                public String is_transfer;
                public String teacher_photo;
                public String type;
                public String package_id;
                public String package_name;
                public String package_price;
                public String districtinfo;
                public String is_full_class;
                public String campus_name;
                public String teacher_name;
                public String goods_week;
                public String mall_price;
                public String is_buy;
                public String is_shiopping_cart;
                public String payment_price;
                /**
                 * Not package data from the reply; it stays 0 until it is set.
                 */
                public int itemType; // 内部判断用
            }
        }
    }
}
