/*
 * Assembles a campus search request. The builder constructor creates the conditions and page_infos
 * maps, and each setter puts one filter (city, coordinates, nearby, district, category, sort,
 * campus name) under a fixed key, replacing any earlier value. The finishing call decides where
 * the merchant goes: build puts the default merchant into conditions, while buildWithMerchantId
 * fills only the inherited field.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

/**
 * merchant_id	S	@Master	机构id
 * city_id	S	@City('beijing')	城市id
 * lat	S	@FloatBetween(39.0,40.0)	lat
 * lng	S	@FloatBetween(116.0,117.0)	lng
 * page_infos[page_size]	N	@Value(15)	每页显示数
 * page_infos[curr_page]	N	@Value(1)	当前页
 */
public class SearchCampusParams extends BaseParams {

    private Map<String, String> conditions;
    private Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<SearchCampusParams> {
        private final SearchCampusParams params = new SearchCampusParams();


        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder cityId(String cityId) {
            this.params.conditions.put("city_id", cityId);
            return this;
        }

        public Builder location(String lng, String lat) {
            this.params.conditions.put("lng", lng);
            this.params.conditions.put("lat", lat);
            return this;
        }

        public Builder nearby(String nearby) {
            this.params.conditions.put("nearby", nearby);
            return this;
        }

        public Builder districtId(String districtId) {
            this.params.conditions.put("district_id", districtId);
            return this;
        }

        public Builder category(String category) {
            this.params.conditions.put("category", category);
            return this;
        }

        public Builder sort(String sort) {
            this.params.conditions.put("sort", sort);
            return this;
        }

        public Builder campusName(String campusName) {
            this.params.conditions.put("campus_name", campusName);
            return this;
        }

        /**
         * Sets both paging entries as strings: currPage(1, 15) gives curr_page "1" and page_size
         * "15".
         */
        public Builder currPage(int currPage, int pageSize) {
            this.params.page_infos.put("page_size", "" + pageSize);
            this.params.page_infos.put("curr_page", "" + currPage);
            return this;
        }

        /**
         * Returns the one shared instance; calling build twice re-puts the same default merchant
         * under the same key and yields the same object.
         */
        public SearchCampusParams build() {
            this.params.conditions.put("merchant_id", ApiConfig2.getDefaultMerchantId());
            return this.params;
        }

        /**
         * Leaves conditions without a merchant_id entry unless build was called earlier on this
         * builder.
         */
        @Override
        public SearchCampusParams buildWithMerchantId(String merchant_id) {
            this.params.merchant_id = merchant_id;
            return this.params;
        }
    }
}
