/*
 * Holds parent, order and student ids for a retract-course detail query in private fields. A
 * builder fills them; its setters chain, and its finishing methods return the one instance it
 * created.
 */
package com.renteto.parents.api.params;

public class QueryRetractCourseDetailParams  extends BaseParams {

    private String parent_id;
    private String order_id;
    private String student_id;


    public static class Builder implements BaseBuilder<QueryRetractCourseDetailParams>{
        private final QueryRetractCourseDetailParams params;

        public Builder() {
            params = new QueryRetractCourseDetailParams();
        }


        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }
        public QueryRetractCourseDetailParams build() {
            return params;
        }

        /**
         * Sets only the merchant id; any id left unset stays at its default, which for a String
         * field is null.
         */
        @Override
        public QueryRetractCourseDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }

    }
}
