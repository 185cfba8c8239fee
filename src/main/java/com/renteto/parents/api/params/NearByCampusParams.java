/*
 * Holds latitude and longitude strings for a nearby campus request, set through the Builder on one
 * shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 获取附近的校区列表参数
 */

public class NearByCampusParams extends BaseParams {

    private String lat;

    private String lng;

    public static class Builder implements BaseBuilder<NearByCampusParams> {

        private final NearByCampusParams params = new NearByCampusParams();

        public NearByCampusParams build() {
            return params;
        }

        /**
         * lat and lng are separate setters with no check that both are given; a missing one stays
         * null.
         */
        public Builder lat(String lat) {
            params.lat = lat;
            return this;
        }

        public Builder lng(String lng) {
            params.lng = lng;
            return this;
        }
        @Override
        public NearByCampusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
