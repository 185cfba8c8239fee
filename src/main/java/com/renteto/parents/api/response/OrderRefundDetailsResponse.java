/*
 * Holds the details of one refund: the amount, order and owner ids, a type, and the sub-orders
 * involved, each with goods, date, teacher, amount and student.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundDetailsResponse extends BaseResponse {


    public ResultBean result;

    public static class ResultBean {

        public DataBean data;

        public static class DataBean {

            /**
             * quit_amount and each sub-order's real_amount are strings, so totals must be parsed
             * before adding.
             */
            public String quit_amount;
            public String order_id;
            public String parent_id;
            public String merchant_id;
            public String type;

            public List<SubOrderBean> sub_order;

            public static class SubOrderBean {

                public String sub_order_id;
                public String goods_name;
                public String date;
                public String teacher_name;
                public String real_amount;
                public String teacher_photo;
                public String student_name;
            }
        }
    }
}
