/*
 * Asks for one campus's details, carrying the campus ID plus a longitude and latitude as strings.
 * lngLat sets both coordinates in one call, so this Builder cannot fill one without the other, and
 * neither value is parsed or range-checked here.
 */
package com.renteto.parents.api.params;

/**
 * 校区明细查询
 */

public class CampusDetailParams extends BaseParams {

    private String campus_id;//    campus_id	是	STRING	校区id
    private String lng;//是	STRING	经度
    private String lat;//是	STRING	纬度

    public static class Builder implements BaseBuilder<CampusDetailParams> {
        private final CampusDetailParams params;

        public Builder() {
            params = new CampusDetailParams();
        }

        public CampusDetailParams build() {
            return params;
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder lngLat(String lng, String lat) {
            params.lng = lng;
            params.lat = lat;
            return this;
        }

        @Override
        public CampusDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
