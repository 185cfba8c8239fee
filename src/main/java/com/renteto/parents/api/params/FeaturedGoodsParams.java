/*
 * Holds a city id plus the inherited merchant id. The nested Builder creates one instance and sets
 * the city through cityId. It returns that instance from build, or from buildWithMerchantId after
 * writing the merchant id.
 */
package com.renteto.parents.api.params;

public class FeaturedGoodsParams extends BaseParams{

    private String city_id;

    public static class Builder implements BaseBuilder<FeaturedGoodsParams>{

        private final FeaturedGoodsParams params;

        public Builder(){
            params = new FeaturedGoodsParams();
        }
        public FeaturedGoodsParams.Builder cityId(String cityId){
            params.city_id = cityId;
            return this;
        }
        public FeaturedGoodsParams build(){
            return params;
        }
        @Override
        public FeaturedGoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
