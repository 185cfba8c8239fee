/*
 * Builds the request parameters for completing a zero-price order. The Builder fills one
 * ZeroPayParams instance through chained setters, then hands it out from build() or
 * buildWithMerchantId().
 */
package com.renteto.parents.api.params;

/**
 * Description:零元购结单（完成商品订单）
 */
public class ZeroPayParams extends BaseParams {
    private String order_id;
    private String parent_id;
    public static class Builder implements BaseBuilder<ZeroPayParams> {
        /**
         * The builder owns a single params instance, so every build call returns the same object,
         * and later setter calls on this builder change that object too.
         */
        private final ZeroPayParams params = new ZeroPayParams();

        public ZeroPayParams.Builder orderID(String order_id) {
            params.order_id = order_id;
            return this;
        }

        public ZeroPayParams.Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public ZeroPayParams build() {
            return params;
        }

        @Override
        public ZeroPayParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }


}
