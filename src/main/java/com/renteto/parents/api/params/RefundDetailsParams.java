/*
 * Identifies one refund by parent id and service number, filled through a chained builder that
 * returns a single shared instance from both build methods.
 */
package com.renteto.parents.api.params;

public class RefundDetailsParams extends BaseParams {
    public String parent_id;
    public String service_number;

    public static class Builder implements BaseBuilder<RefundDetailsParams> {
        private final RefundDetailsParams params;

        public Builder() {
            params = new RefundDetailsParams();
        }


        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder service_number(String service_number) {
            params.service_number = service_number;
            return this;
        }

        public RefundDetailsParams build() {
            return params;
        }

        /**
         * Calling this after build still changes the object build returned, since both return the
         * same instance.
         */
        @Override
        public RefundDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
