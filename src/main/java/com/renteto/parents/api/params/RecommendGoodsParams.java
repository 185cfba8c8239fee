/*
 * Holds parent id, city id and lng and lat values for a goods recommendation request, all as
 * strings in private fields that are reached through the builder.
 */
package com.renteto.parents.api.params;

public class RecommendGoodsParams extends BaseParams {

    private String parent_id;
    private String lng;
    private String lat;
    private String city_id;

    public static class Builder implements BaseBuilder<RecommendGoodsParams> {


        private final RecommendGoodsParams params;

        public Builder() {
            params = new RecommendGoodsParams();
        }

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Coordinates are kept as strings, so whatever format the caller passes is stored without
         * parsing or range checks.
         */
        public Builder lng(String lng) {
            params.lng = lng;
            return this;
        }

        public Builder lat(String lat) {
            params.lat = lat;
            return this;
        }

        public RecommendGoodsParams build() {
            return params;
        }
        /**
         * Returns the builder's single instance after setting merchant_id.
         */
        @Override
        public RecommendGoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }

    }
}
