/*
 * Requests goods comments for one sub-order; sub_order_id is private with no accessor, so
 * Builder.subOrderId is the only way to fill it, and the Builder then returns the instance with
 * the default or a supplied merchant ID.
 */
package com.renteto.parents.api.params;

/**
 * 商品评论
 */

public class CommentGoodsDetailParams extends BaseParams {

    private String sub_order_id;

    public static class Builder implements BaseBuilder<CommentGoodsDetailParams> {
        private final CommentGoodsDetailParams params;

        public Builder(){
            params = new CommentGoodsDetailParams();
        }

        public Builder subOrderId(String subOrderId){
            params.sub_order_id = subOrderId;
            return this;
        }

        public CommentGoodsDetailParams build(){
            return params;
        }

        @Override
        public CommentGoodsDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
