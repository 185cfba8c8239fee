/*
 * Describes an order split into groups: ResultBean carries order-level price strings, max_number,
 * a list of DataBean groups and two lists of bare Strings, and each DataBean carries its own
 * prices, dates and a list of SubGoodsBean items. Every price, count and flag is a String, so
 * arithmetic needs parsing first, and unset fields are null rather than zero.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SubOrderListResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        /**
         * These four order_*_price names also appear on every SubGoodsBean. Nothing here keeps the
         * two levels in step, so code must choose which level it reads.
         */
        public String order_books_price;
        public String order_actual_price;
        public String order_discount_price;
        public String order_original_price;
        public String max_number;

        public List<DataBean> data;

        /**
         * These lists hold bare Strings, not objects, so matching them against DataBean or
         * SubGoodsBean entries has to compare String values.
         */
        public List<String> repeat_course;
        public List<String> overdue_goods;

        public static class DataBean {

            /**
             * DataBean and SubGoodsBean share many field names (id, type, package_id, start_date,
             * end_date, discount_plans_id, cost, mall_cost), so code copying between them must
             * take care to read the intended level.
             */
            public String id;
            public String payment_price;
            public String discount_money;
            public String start_date;
            public String end_date;
            public String type;
            public String discount_plans_id;
            public String discount_plans_name;
            public String total;
            public String package_name;
            public String books_money_sum;
            public String modified;
            public String cost;
            public String is_overdue;
            public String package_id;
            public String mall_cost;
            public String mall_price;
            /**
             * Stays null when nothing assigns it, so check for null before iterating.
             */
            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {

                /**
                 * itemType is the only non-String field in SubGoodsBean. As an int it defaults to
                 * 0 when never assigned, while the String fields default to null.
                 */
                public int itemType;
                public String goods_id;
                public String is_default;
                public String books_sum;
                public String goods_name;
                public String start_date;
                public String mall_cost;
                public String open_date;
                public String max_money;
                public String payment_price;
                public String discount_num;
                public String total;
                public String saled;
                public String relation;
                public String is_shelf;
                public String address;
                public String cost;
                public String avatar;
                public String is_audition;
                public String plan_id;
                public String reduce_money;
                public String child_id;
                public String package_price;
                public String retreat_rule;
                public String is_status;
                public String campus_name;
                public String jiaofeijine;
                public String is_transfer;
                public String teacher_photo;
                public String package_id;
                public String birthday;
                public String teacher_name;
                public String discount_money;
                public String sex;
                public String child_name;
                public String is_new_old_student;
                public String discount_rule_type;
                public String pay_amount;
                public String id;
                public String nearest;
                public String is_overdue;
                public String goods_week;
                public String is_enforce;
                public String order_original_price;
                public String order_discount_price;
                public String order_actual_price;
                public String order_books_price;
                public String type;
                public String discount_plans_id;
                public String discount_plans_name;
                public String end_date;
                public String package_name;
            }
        }
    }
}
