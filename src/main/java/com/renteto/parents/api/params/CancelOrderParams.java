/*
 * Cancels an order for a parent; the Builder fills parent_id and order_id, which the class exposes
 * no other way, and finishes with either the default merchant ID from BaseParams or one passed to
 * buildWithMerchantId.
 */
package com.renteto.parents.api.params;

/**
 * 取消订单
 */

public class CancelOrderParams extends BaseParams {
    private String parent_id;//        家长ID	是	STRING
    private String order_id;//        order_number	是	STRING

    public static class Builder implements BaseBuilder<CancelOrderParams> {
        private final CancelOrderParams params;

        public Builder() {
            params = new CancelOrderParams();
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public CancelOrderParams build() {
            return params;
        }

        @Override
        public CancelOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
