/*
 * Deletes an order for a parent, carrying the same two fields as CancelOrderParams in the same
 * private, Builder-only form. Setter order does not matter, and build returns the one instance
 * without copying, so setters called later still change it.
 */
package com.renteto.parents.api.params;

/**
 * 删除订单
 */

public class DeleteOrderParams extends BaseParams{
    private String parent_id;//        家长ID	是	STRING
    private String order_id;//        order_number	是	STRING

    public static class Builder implements BaseBuilder<DeleteOrderParams> {
        private final DeleteOrderParams params;
        public Builder(){
            params = new DeleteOrderParams();
        }
        public Builder orderId(String orderId){
            params.order_id = orderId;
            return this;
        }
        public Builder parentId(String parentId){
            params.parent_id = parentId;
            return this;
        }
        public DeleteOrderParams build() {
            return params;
        }

        @Override
        public DeleteOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
