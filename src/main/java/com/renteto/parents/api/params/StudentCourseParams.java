/*
 * Builds a student course query from a conditions map of parent, student and enforcement filters,
 * plus a page_infos map of paging strings. The builder constructor creates both maps before any
 * setter runs. Three finishing calls return the same instance and differ only in where the
 * merchant goes.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

public class StudentCourseParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<StudentCourseParams> {

        private final StudentCourseParams params = new StudentCourseParams();


        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public StudentCourseParams build() {
            return params;
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder studentId(String studentId) {
            params.conditions.put("student_id", studentId);
            return this;
        }

        public Builder courseStatus(String isEnforce) {
            // The argument is stored under the key is_enforce, not under a course status key.
            params.conditions.put("is_enforce", isEnforce);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        /**
         * 这个接口是额外必须传入 merchant_id
         */
        public StudentCourseParams builderWithDefaultMerchantId() {
            // Puts the default merchant into conditions only and leaves the inherited merchant_id
            // field as it was.
            params.conditions.put("merchant_id", ApiConfig2.getDefaultMerchantId());
            return params;
        }

        /**
         * Writes the given merchant into both conditions and the inherited field, so the two match
         * after this call.
         */
        @Override
        public StudentCourseParams buildWithMerchantId(String merchant_id) {
            params.conditions.put("merchant_id", merchant_id);
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
