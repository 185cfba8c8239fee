/*
 * Carries the city id and type for a region search. The builder writes both fields into one
 * instance and returns it from build as is, or from buildWithMerchantId after setting the
 * inherited merchant_id. Fields that are not set remain null.
 */
package com.renteto.parents.api.params;

/**
 * SearchRegionParams
 * merchant_id
 * city_id
 * type
 */

public class SearchRegionParams extends BaseParams {
    private String city_id;
    private String type;

    public static class Builder implements BaseBuilder<SearchRegionParams> {
        private final SearchRegionParams params = new SearchRegionParams();


        public SearchRegionParams build() {
            return params;
        }

        public Builder cityId(String city_id) {
            params.city_id = city_id;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        @Override
        public SearchRegionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
