/*
 * Queries a child's works by putting parent, student and status filters into a conditions map and
 * paging into a page_infos map rather than into separate fields. The Builder constructor creates
 * both maps, so every setter can put into them directly. The two finishers place the merchant ID
 * differently: buildWithDefaultMerchantId adds the configured ID to conditions, while
 * buildWithMerchantId sets the inherited merchant_id field and leaves the map alone.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

public class ChildWorkParams extends BaseParams {
    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<ChildWorkParams> {
        private final ChildWorkParams params;

        public Builder() {
            params = new ChildWorkParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public ChildWorkParams build() {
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

        public Builder status(String status) {
            params.conditions.put("status", status);
            return this;
        }

        /**
         * Both numbers become decimal text, e.g. pageInfo(1, 20) puts "1" and "20"; calling again
         * replaces both entries.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public ChildWorkParams buildWithDefaultMerchantId() {
            params.conditions.put("merchant_id", ApiConfig2.getMerchantId());
            return params;
        }

        @Override
        public ChildWorkParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
