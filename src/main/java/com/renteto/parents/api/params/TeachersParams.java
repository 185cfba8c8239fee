/*
 * Builds a teacher list query. The builder constructor creates the conditions and page_infos maps,
 * the setters put name, district, category, grade, sex, seniority, campus and city filters under
 * fixed keys, and pageInfo stores paging as strings. Finishing with build adds the default
 * merchant to conditions, while buildWithMerchantId fills only the inherited field, so the two
 * paths place the merchant differently.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

/**
 * 老师列表 TeachersParams
 * merchant_id
 * name
 * district_id
 * category_id
 * grade_id
 * sex
 * seniority
 * campus_id
 * city_id
 * page_infos["curr_page"]=>1
 * page_infos["page_size"]=>10
 */

public class TeachersParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<TeachersParams> {

        private final TeachersParams params = new TeachersParams();


        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder name(String name) {
            params.conditions.put("name", name);
            return this;
        }

        public Builder districtId(String districtId) {
            params.conditions.put("district_id", districtId);
            return this;
        }

        public Builder categoryId(String categoryId) {
            params.conditions.put("category_id", categoryId);
            return this;
        }

        public Builder gradeId(String gradeId) {
            params.conditions.put("grade_id", gradeId);
            return this;
        }

        public Builder sex(String sex) {
            params.conditions.put("sex", sex);
            return this;
        }


        public Builder seniority(String seniority) {
            params.conditions.put("seniority", seniority);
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

        /**
         * For example, pageInfo(1, 10) stores curr_page "1" and page_size "10"; calling it again
         * replaces both.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        /**
         * Each call rewrites the merchant_id condition with the default and returns the same
         * shared instance.
         */
        public TeachersParams build() {
            params.conditions.put("merchant_id", ApiConfig2.getDefaultMerchantId());
            return params;
        }

        /**
         * Adds no merchant_id condition; if build ran first on this builder, its default entry
         * stays in conditions.
         */
        @Override
        public TeachersParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }

    }
}
