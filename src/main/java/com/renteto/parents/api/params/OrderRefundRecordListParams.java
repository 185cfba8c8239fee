/*
 * Builds a refund-record query from a conditions map (merchant, parent and quit status) and a
 * page_infos map. The builder allocates both empty before any setter runs.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class OrderRefundRecordListParams extends BaseParams {
    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<OrderRefundRecordListParams> {
        private final OrderRefundRecordListParams params;

        public Builder() {
            params = new OrderRefundRecordListParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * All three keys are put on every call, so a null argument still creates its key, with a
         * null value, in the HashMap.
         */
        public Builder conditionsInfo(String merchantId, String parentId, String quitStatus ) {
            params.conditions.put("merchant_id", merchantId);
            params.conditions.put("parent_id", parentId);
            params.conditions.put("quit_status", quitStatus);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            // Numbers become strings by concatenation, e.g. pageInfo(2, 15) gives curr_page "2"
            // and page_size "15".
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public OrderRefundRecordListParams build() {
            return params;
        }

        @Override
        public OrderRefundRecordListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
