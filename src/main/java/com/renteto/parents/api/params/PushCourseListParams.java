/*
 * Builds a pushed-course query. Its conditions map copies the inherited project_id and merchant_id
 * together with a parent id, and its page_infos map holds paging strings.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class PushCourseListParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<PushCourseListParams> {
        private final PushCourseListParams params;

        public Builder() {
            params = new PushCourseListParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * Reads project_id and merchant_id at the moment of the call. A merchant id set later by
         * buildWithMerchantId does not reach conditions, so call order decides what the map holds.
         */
        public Builder getPush(String parentId) {
            params.conditions.put("project_id", params.project_id);
            params.conditions.put("parent_id", parentId);
            params.conditions.put("merchant_id", params.merchant_id);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public PushCourseListParams build() {
            return params;
        }

        @Override
        public PushCourseListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
