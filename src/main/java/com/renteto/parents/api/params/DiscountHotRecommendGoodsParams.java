/*
 * Asks for discounted recommended goods around a location, given a city ID and a longitude and
 * latitude as separate strings. Unlike CampusDetailParams, lng and lat have their own setters, so
 * one can be set without the other; neither is parsed or checked here.
 */
package com.renteto.parents.api.params;

/**
 * 定点优惠
 */

public class DiscountHotRecommendGoodsParams extends BaseParams {

    private String city_id;
    private String lng;
    private String lat;

    public static class Builder implements BaseBuilder<DiscountHotRecommendGoodsParams> {
        private final DiscountHotRecommendGoodsParams params;

        public Builder() {
            params = new DiscountHotRecommendGoodsParams();
        }

        public Builder cityId(String cityId){
            params.city_id = cityId;
            return this;
        }

        public Builder lng(String lng) {
            params.lng = lng;
            return this;
        }

        public  Builder lat(String lat) {
            params.lat = lat;
            return this;
        }

        public DiscountHotRecommendGoodsParams build() {
            return params;
        }

        @Override
        public DiscountHotRecommendGoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
