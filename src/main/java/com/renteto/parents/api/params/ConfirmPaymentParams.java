/*
 * Confirms payment of an order for a parent, with the payment method carried as a plain string in
 * type. The three fields are private with no accessors, so the chained Builder is their only
 * writer; it copies each argument unchanged, and any field left unset stays null.
 * buildWithMerchantId overwrites the merchant ID BaseParams set at construction.
 */
package com.renteto.parents.api.params;

public class ConfirmPaymentParams extends BaseParams {
    private String parent_id;//    parent_id	是	STRING	家长ID
    private String order_id;//    order_number	是	STRING
    private String type;//    type	是	STRING	支付方式
    
    public static class Builder implements BaseBuilder<ConfirmPaymentParams> {
        private final ConfirmPaymentParams params;

        public Builder() {
            params = new ConfirmPaymentParams();
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }
        
        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public ConfirmPaymentParams build() {
            return params;
        }

        @Override
        public ConfirmPaymentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
