/*
 * Submits a refund application for a parent, identified by a service number. Both fields are
 * public strings; the Builder names one setter in camel case, parentId, and the other after its
 * field, service_number, and each copies its argument unchanged before build or
 * buildWithMerchantId returns the single instance.
 */
package com.renteto.parents.api.params;

/**
 * 提交申请
 */

public class EditApplyRefundParams extends BaseParams {

    public String parent_id;
    public String service_number;

    public static class Builder implements BaseBuilder<EditApplyRefundParams> {
        private final EditApplyRefundParams params;

        public Builder() {
            params = new EditApplyRefundParams();
        }

        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder service_number(String service_number) {
            params.service_number = service_number;
            return this;
        }

        public EditApplyRefundParams build() {
            return params;
        }

        @Override
        public EditApplyRefundParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
