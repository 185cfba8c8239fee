/*
 * Models one rolling-course order: trade number, student, course, timestamps, payment and
 * cancellation data, amounts, photo, class hours bought and campus.
 */
package com.renteto.parents.api.response;

public class RollingDetailsResponse extends BaseResponse {

    public RollingDetails result;

    public static class RollingDetails {
        /**
         * status is the only int field; every other value is text.
         */
        public int status;
        public String trade_no;
        public String student_name;
        public String course_name;
        public String created;
        public String modified;
        public String payment_method;
        public String cancel_type;
        public String order_id;
        public String unit_price;
        public String real_amount;
        public String photo;
        public String buy_class_hour;
        public String campus_name;
    }
}
