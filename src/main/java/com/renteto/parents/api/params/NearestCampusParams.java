/*
 * Holds a location and city id for finding the nearest campus, set through the Builder on one
 * shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 定位获取最近的校区请求参数
 */
public class NearestCampusParams extends BaseParams {
    private String lng;
    private String lat;
    private String city_id;

    public static class Builder implements BaseBuilder<NearestCampusParams> {
        private final NearestCampusParams params = new NearestCampusParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        /**
         * Takes longitude first, then latitude, as GoodsParams.lngLat does; swapping the arguments
         * stores each value in the other field.
         */
        public Builder location(String lng, String lat) {
            params.lng = lng;
            params.lat = lat;
            return this;
        }

        public NearestCampusParams build() {
            return params;
        }

        @Override
        public NearestCampusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
