/*
 * Holds a paged list of orders. Each order carries a reason, a type code and name, an
 * is_quit_class int, and its sub-orders with goods, teacher, amount, status, rule and date fields.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundListResponse extends BaseResponse {


    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;
        /**
         * Unlike the string totals in other paged responses here, total and total_page are ints,
         * so a missing value reads as 0.
         */
        public int total;


        public int total_page;

        public static class DataBean {

            public String order_id;
            public String reason;
            public String order_type;
            public String order_type_name;
            public int is_quit_class;

            public List<SubOrderBean> sub_order;

            public static class SubOrderBean {

                public String sub_order_id;
                public String goods_name;
                public String teacher_name;
                public String order_id;
                public String order_type ;
                public String real_amount;
                public String teacher_photo;
                public String order_class_otm_package_id;
                public String status;
                public String retreat_rule;
                public String open_date;
                public String end_date;
                public String student_name;
                public String teacher_id;

            }
        }
    }
}
