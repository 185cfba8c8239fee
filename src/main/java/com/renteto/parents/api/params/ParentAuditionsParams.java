/*
 * Builds an audition query from a conditions map of mixed values and a page_infos map of strings.
 * conditions is typed Map<String, Object> so that status can hold a whole list. Both maps are made
 * in the builder's constructor before any setter runs.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentAuditionsParams extends BaseParams {
    public Map<String, Object> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<ParentAuditionsParams> {
        private final ParentAuditionsParams params;

        public Builder() {
            params = new ParentAuditionsParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public ParentAuditionsParams build() {
            return params;
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        /**
         * The list goes in as one value, stored by reference.
         */
        public Builder status(List<String> status) {
            params.conditions.put("status", status);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        /**
         * Puts the configured merchant id from ApiConfig2 into conditions only. Unlike
         * buildWithMerchantId, it leaves the inherited merchant_id field untouched.
         */
        public ParentAuditionsParams builderWithDefaultMerchantId() {
            params.conditions.put("merchant_id", ApiConfig2.getMerchantId());
            return params;
        }

        @Override
        public ParentAuditionsParams buildWithMerchantId(String merchant_id) {
            params.conditions.put("merchant_id",merchant_id);
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
