/*
 * Models a paged list of a parent's orders. Each order carries its ids, status, amounts and flags,
 * plus four lists of sub-orders under sub_goods, course_roll, full_roll and oto_courses. All four
 * lists share the ParentSubOrder type, so that one shape holds the fields of every kind of
 * sub-order.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentOrdersResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public int total;
        public int total_page;
        public String time_length;
        public List<ParentOrder> data;

        public static class ParentOrder {

            /**
             * The four lists hold the same type, so code that walks every sub-order must visit
             * each list. A list that is never set stays null.
             */
            public List<ParentSubOrder> sub_goods;
            public List<ParentSubOrder> course_roll;
            public List<ParentSubOrder> full_roll;
            public List<ParentSubOrder> oto_courses;
            public String campus_id;
            public String campus_name;
            public String created;
            public String modified;
            public String is_class_otos;
            public String is_online;
            public String is_signed;
            public String order_id;
            public String parent_id;
            public String real_amount;
            public String status;
            public String sub_status;
            public String student_id;
            public String trade_no;
            /**
             * system_time exists on the order and again, as sub_system_time, on each sub-order.
             */
            public String system_time;
            /**
             * order_type is an int here and again on each sub-order, while status and every other
             * flag stay strings.
             */
            public int order_type;

            public static class ParentSubOrder {

                /**
                 * Some values exist both with and without the sub_ prefix, such as campus_name and
                 * sub_campus_name, or real_amount and sub_real_amount. These are separate fields.
                 */
                public String buy_class_hour;
                public String campus_id;
                public String campus_name;
                public String name;
                // 校区名称
                public String sub_campus_name;
                // 商品id
                public String sub_goods_id;
                // 商品名字
                public String sub_goods_name;
                // 老师图片
                public String sub_teacher_photo;
                // 老师名字
                public String sub_teacher_name;
                // 时间
                public String sub_start_date;
                // 时间
                public String sub_end_date;
                // 订单id
                public String sub_order_id;
                // 地址
                public String sub_address;
                // 总额(折后)
                public String sub_real_amount;
                public String sub_system_time;
                // 订单状态
                public String sub_status;
                public String is_signed;
                public String floor_price;
                public String total_amount;
                public String sub_is_online;

                public String unit_price;
                public String student_name;
                public String student_num;
                public String is_class_otos;
                public String small_photo;
                public String real_amount;
                public int order_type;
                public String is_finished;
                public String photo;
                public String retreat_rule;
                // 评论个数
                public String sub_comment_num;
            }
        }
    }
}
