/*
 * Models one refund's details: status, method, amount, reasons, the goods names and sub-order ids
 * involved, and a timeline of process steps.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RefundDetailsResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public String status;
        public String type;
        public String refund_method;
        public String real_amount;
        public String specify;
        public String order_id;
        public String service_number;
        public List<String> goods_name;
        public List<String> quit_reason;
        public List<String> sub_order_id;
        /**
         * Each process step carries its created time, a type code and the display text type_name.
         */
        public List<RefundProcessBean> refund_process;

        public static class RefundProcessBean {

            public String created;
            public String type;
            public String type_name;
        }
    }
}
