/*
 * Models the shopping-cart detail list. Results are grouped by campus; each campus holds sub-goods
 * groups that carry merchant, package, discount and price totals, and each group lists its goods
 * lines. PriceTag and Privilege are declared at the top level and referenced by each goods line
 * through privilege_price_tag and privileges. Goods lines also carry three camelCase booleans,
 * isHead, isChecked and isEditing, unlike the snake_case data fields beside them.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ShopCarDetailResponse extends BaseResponse {

    public List<ResultBean> result;

    public static class PriceTag {
        public String bkg_color;
        public String name;
    }

    public static class Privilege {
        // 名称
        public String name;
        // 背景色
        public String bkg_color;
        // 类型
        public String type;
    }

    public static class ResultBean {

        public String campus_id;
        public String campus_name;
        public List<SubGoodsMerchantBean> campus_sub_goods;

        public static class SubGoodsMerchantBean {
            public String merchant_id;
            public String finance_body_id;
            public String id;
            public String type;
            /**
             * The group repeats several price fields of its lines (mall_price, mall_cost,
             * payment_price, discount_money, books_money_sum, original_price), all as text, so any
             * totals must be parsed before adding them up.
             */
            public String mall_price;
            public String mall_cost;
            public String original_price;
            public String modified;
            public String books_money_sum;
            public String old_mall_cost;
            public String payment_price;
            public String discount_money;
            public String discount_plans_id;
            public String discount_plans_name;
            public String start_date;
            public String end_date;
            public String cost;
            public String is_buy;
            public String is_overdue;
            public String package_id;
            public String package_name;
            public String package_price;
            public String total;
            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {

                public String id;
                public String goods_id;
                public String type;
                public String campus_id;
                public String districtinfo;
                public String nearest;
                public String address;
                public String open_date;
                public String end_date;
                public String start_date;
                public String goods_week;
                public String is_full_class;
                public String is_audition;
                public String is_transfer;
                public String is_overdue;
                public String is_enforce;
                public String is_shelf;
                public String is_status;
                public String cost;
                // 无教材售价
                public String books_sum;
                /**
                 * is_contain_books is a real boolean, unlike the string is_* flags beside it such
                 * as is_overdue and is_shelf.
                 */
                public boolean is_contain_books;
                // 不参与教材的报名价
                public String books_money_sum;
                // 有教材的报名价
                public String mall_cost;
                // 非赠送价格
                public String mall_price;
                // 教师图像
                public String teacher_photo;
                // 老师名字
                public String teacher_name;
                // 课程名称
                public String goods_name;
                public String overdue_time;
                public String original_price;
                public String retreat_rule;
                public String saled;
                public String package_id;
                public String package_name;
                public String package_price;
                /**
                 * privileges is a list and privilege_price_tag a single tag; either stays null
                 * when not set.
                 */
                public List<Privilege> privileges;
                public PriceTag privilege_price_tag;
                public String panic_buy_existing;
                // 非常规售价
                public String payment_price;
                /**
                 * pay_amount has no counterpart at group level, unlike payment_price and
                 * discount_money.
                 */
                public String pay_amount;

                public String total;
                public String discount_plans_id;
                public String discount_plans_name;
                // 折后价格
                public String discount_money;
                // 标志是否是头
                public boolean isHead = false;
                // 点击标志
                public boolean isChecked;
                // 是否是编辑状态
                public boolean isEditing;
            }
        }
    }
}
