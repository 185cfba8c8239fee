/*
 * Holds order id, parent id and payment type for an order payment request. The fields are private
 * and set through the nested builder, whose setters write into one instance that build or
 * buildWithMerchantId then returns.
 */
package com.renteto.parents.api.params;

public class OrderPaymentParams extends  BaseParams{

    private String order_id;
    private String parent_id;
    private String pay_type;


    public static class Builder implements BaseBuilder<OrderPaymentParams>{
        private final OrderPaymentParams params;

        public Builder() {
            params = new OrderPaymentParams();
        }

        public Builder orderID(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Takes the payment type as a string and stores it without checking its value.
         */
        public Builder pay_type(String payType) {
            params.pay_type = payType;
            return this;
        }

        public OrderPaymentParams build() {
            return params;
        }

        @Override
        public OrderPaymentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
