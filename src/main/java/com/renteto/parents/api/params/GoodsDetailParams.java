/*
 * Holds a goods id and a parent id plus the inherited merchant id. The nested Builder writes them
 * into the one instance it creates and returns it from build or buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class GoodsDetailParams extends BaseParams{

    private String goods_id;
    private String parent_id;

    public static class Builder implements BaseBuilder<GoodsDetailParams>{
        private final GoodsDetailParams param;

        public Builder(){
            param = new GoodsDetailParams();
        }
        public GoodsDetailParams build(){
            return param;
        }

        public Builder goodsId(String goods_id){
            param.goods_id = goods_id;
            return this;
        }

        /**
         * Nothing requires this call; if it is skipped, parent_id stays null.
         */
        public Builder parentId(String parent_id){
            param.parent_id = parent_id;
            return this;
        }
        @Override
        public GoodsDetailParams buildWithMerchantId(String merchant_id) {
            param.merchant_id = merchant_id;
            return param;
        }
    }

}
