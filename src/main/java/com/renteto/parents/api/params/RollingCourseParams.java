/*
 * Builds a rolling-course query as two string-keyed maps: conditions holds filters such as
 * merchant, city, campus, coordinates, course name, nearby and category, and page_infos holds
 * paging. The builder constructor creates both maps, so every setter can put into them at once. A
 * repeated setter replaces the earlier value under the same key. The merchant can end up in two
 * different places, depending on which finishing call is chosen.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

/**
 * 滚动课程 CoursesParams
 * merchant_id
 * city_id
 * campus_id
 * lng
 * lat
 * course_name
 * category
 * page_infos["curr_page"]=>1
 * page_infos["page_size"]=>10
 */

public class RollingCourseParams extends BaseParams {
    public Map<String, Object> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<RollingCourseParams> {

        private final RollingCourseParams params = new RollingCourseParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder merchantId(String merchantId) {
            params.conditions.put("merchant_id", merchantId);
            return this;
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        public Builder lngLat(String lng, String lat) {
            params.conditions.put("lng", lng);
            params.conditions.put("lat", lat);
            return this;
        }

        public Builder courseName(String courseName) {
            params.conditions.put("course_name", courseName);
            return this;
        }

        public Builder nearby(String nearby) {
            params.conditions.put("nearby", nearby);
            return this;
        }

        public Builder category(String category) {
            params.conditions.put("category", category);
            return this;
        }

        /**
         * Paging values are stored as decimal strings, e.g. pageInfo(2, 10) yields curr_page "2"
         * and page_size "10".
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        /**
         * Writes the default merchant into conditions, replacing any value put by merchantId, and
         * leaves the inherited merchant_id field unchanged.
         */
        public RollingCourseParams buildWithDefaultMerchantId() {
            params.conditions.put("merchant_id", ApiConfig2.getDefaultMerchantId());
            return params;
        }

        public RollingCourseParams build() {
            return params;
        }

        /**
         * Sets only the inherited merchant_id field; conditions keeps whatever merchantId put
         * there, if anything.
         */
        @Override
        public RollingCourseParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
