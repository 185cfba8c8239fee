/*
 * Models a parent's order query as a conditions map and a page_infos map of strings, both created
 * empty in the builder's constructor. Setters add course type, parent, order, student and status
 * filters. The merchant id reaches conditions only through one of the two finishing methods.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

public class ParentOrdersParams extends BaseParams {
    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<ParentOrdersParams> {
        private final ParentOrdersParams params;

        public Builder() {
            params = new ParentOrdersParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public ParentOrdersParams build() {
            return params;
        }

        public Builder courseType(String courseType) {
            params.conditions.put("course_type", courseType);
            return this;
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        /**
         * Marked deprecated, but it still adds an order_id condition like the other setters.
         */
        @Deprecated
        public Builder orderId(String orderId) {
            params.conditions.put("order_id", orderId);
            return this;
        }

        public Builder studentId(String studentId) {
            params.conditions.put("student_id", studentId);
            return this;
        }

        /**
         * Status is converted with String.valueOf, e.g. status(2) stores "2".
         */
        public Builder status(int status) {
            params.conditions.put("status", String.valueOf(status));
            return this;
        }

        /**
         * No range check: pageInfo(0, 0) stores "0" and "0".
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        /**
         * Takes the merchant id from ApiConfig2 and puts it in conditions only;
         * buildWithMerchantId also sets the inherited field.
         */
        public ParentOrdersParams builderWithDefaultMerchantId() {
            params.conditions.put("merchant_id", ApiConfig2.getMerchantId());
            return params;
        }

        @Override
        public ParentOrdersParams buildWithMerchantId(String merchant_id) {
            params.conditions.put("merchant_id",merchant_id);
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
