/*
 * Pairs an oto id with a parent id for a goods-detail request, set through a chained builder over
 * one private instance.
 */
package com.renteto.parents.api.params;

public class OtoGoodsDetailsParams extends BaseParams{

    private String oto_id;
    private String parent_id;


    public static class Builder implements BaseBuilder<OtoGoodsDetailsParams>{
        private final OtoGoodsDetailsParams params;

        public Builder() {
            params = new OtoGoodsDetailsParams();
        }

        public Builder otoId(String otoId) {
            params.oto_id = otoId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }
        public OtoGoodsDetailsParams build() {
            return params;
        }
        /**
         * Adds the merchant id to the same instance and returns it; calling build afterwards
         * returns that object too.
         */
        @Override
        public OtoGoodsDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
