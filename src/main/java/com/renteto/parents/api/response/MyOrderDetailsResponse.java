/*
 * Holds one order's details as a tree: order totals and payment data, then one entry per campus,
 * each holding its sub-orders. Money and dates come as strings and must be parsed before
 * arithmetic. time_length, status and item_type are ints that stay 0 when not set.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class MyOrderDetailsResponse extends BaseResponse {


    public ResultBean result;

    public static class ResultBean {

        public String discount_amount;
        public String is_online;
        public String sub_system_time;
        public String total_amount;
        public String all_total_amount;
        public String created;
        public String books_amount;
        public String real_amount;
        public String trade_no;
        public String payment_method;
        public int time_length;
        public int status;
        public String modified;

        /**
         * Sub-orders are grouped per campus, yet each sub-order also repeats campus_id and
         * campus_name.
         */
        public List<CampusOrderBean> campus_order;

        public static class CampusOrderBean {

            public String campus_id;
            public String campus_name;

            public List<SubOrderBean> sub_order;

            public static class SubOrderBean {


                public String all_total_amount;
                public String total_amount;
                public String real_amount;
                public String discount_amount;
                public String goods_id;
                public String goods_name;
                public String books_price;
                public String student_name;
                public String lession_time;
                public String sub_order_id;
                public String drawal;
                public String is_click;
                public int status;
                public int item_type;
                public String is_finished;
                public String campus_id;
                public String campus_name;
                public String teacher_name;
                public String teacher_photo;
                public String is_click_msg;
                public String service_number;
                public String amount_info;
                public String refund_time;
                /**
                 * Declared as Object, so it has no fixed type; callers must check its runtime type
                 * before treating it as a number or as text.
                 */
                public Object refund_amount;
            }
        }
    }
}
