/*
 * Holds an order id and a parent id for an order-detail request. The fields are private, so they
 * are filled through the nested builder.
 */
package com.renteto.parents.api.params;

public class OtoOrderDetailsParams extends  BaseParams{

    private String order_id;
    private String parent_id;


    public static class Builder implements BaseBuilder<OtoOrderDetailsParams>{
        private final OtoOrderDetailsParams params;

        public Builder() {
            params = new OtoOrderDetailsParams();
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }
        public OtoOrderDetailsParams build() {
            return params;
        }
        /**
         * Records the merchant id on the inherited field and returns the builder's single
         * instance.
         */
        @Override
        public OtoOrderDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
