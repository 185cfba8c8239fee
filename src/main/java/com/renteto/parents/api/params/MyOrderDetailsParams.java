/*
 * Carries the parent order id for an order detail request; the Builder stores it on one shared
 * instance, returned by build or, with the merchant id set as well, by buildWithMerchantId.
 */
package com.renteto.parents.api.params;

/**
 * 请求参数
 */
public class MyOrderDetailsParams extends BaseParams{
    private String parent_order_id;

    public static class Builder implements BaseBuilder<MyOrderDetailsParams>{
        private final MyOrderDetailsParams params=new MyOrderDetailsParams();
        public Builder parent_order_id(String parentOrderId){
            params.parent_order_id=parentOrderId;
            return this;
        }

        public MyOrderDetailsParams build() {
            return params;
        }

        @Override
        public MyOrderDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
