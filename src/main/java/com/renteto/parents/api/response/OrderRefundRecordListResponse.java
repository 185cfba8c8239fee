/*
 * Models a paged list of refund or class-quit records from the server. The result carries page and
 * item counts plus the records, and each record nests the sub-goods it covers. Every value except
 * the two counts is a String, so callers must parse any numeric or date text themselves.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundRecordListResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public int total_page;
        public int total;
        public List<DataBean> data;

        public static class DataBean {

            public String order_type;
            public String service_number;
            public String type;
            public String quit_status;
            public String quit_class_type;
            public String result_explain;
            /**
             * Each sub-good repeats order_type, service_number, type, quit_status and
             * quit_class_type from its record, so a sub-good can be read without its parent
             * record.
             */
            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {

                public String open_date;
                public String teacher_photo;
                public String retreat_rule;
                public String teacher_name;
                public String amount;
                public String sub_order_id;
                public String end_date;
                public String student_name;
                public String goods_id;
                public String goods_name;
                public String type;
                public String quit_status;
                public String teacher_id;
                public String quit_class_type;
                public String order_type;
                public String service_number;
            }
        }
    }
}
