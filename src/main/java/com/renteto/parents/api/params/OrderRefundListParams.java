/*
 * Shapes a refund-list query as two string maps, one of filter conditions and one of paging info.
 * The builder creates both empty in its constructor, so the put-based setters never meet a null
 * map.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class OrderRefundListParams extends BaseParams {
    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<OrderRefundListParams> {
        private final OrderRefundListParams params;

        public Builder() {
            params = new OrderRefundListParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * merchant_id goes into conditions here, separately from the inherited merchant_id that
         * buildWithMerchantId sets. Calling this twice overwrites both keys.
         */
        public Builder conditionsInfo(String merchantId, String parentId) {
            params.conditions.put("merchant_id", merchantId);
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            // For example, pageInfo(1, 20) stores "1" and "20".
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public OrderRefundListParams build() {
            return params;
        }

        @Override
        public OrderRefundListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
