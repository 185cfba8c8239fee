/*
 * Describes a refund-detail request by parent, order, type and a list of sub-order ids. The
 * chained builder fills a single instance and returns it from both build methods.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class OrderRefundDetailsParams extends BaseParams {
    public String parent_id;
    public List<String> sub_order_id;
    public String order_id;
    public String type;


    public static class Builder implements BaseBuilder<OrderRefundDetailsParams> {
        private final OrderRefundDetailsParams params;

        public Builder() {
            params = new OrderRefundDetailsParams();
        }

        /**
         * Fills the sub_order_id list; order_id has its own setter below. The list is assigned by
         * reference, not copied.
         */
        public Builder orderIdList(List<String> sub_order_id) {
            params.sub_order_id = sub_order_id;
            return this;
        }

        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder orderId(String order_id) {
            params.order_id = order_id;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public OrderRefundDetailsParams build() {
            return params;
        }

        @Override
        public OrderRefundDetailsParams buildWithMerchantId(String merchant_id) {
            // Sets only the inherited merchant_id before returning the same instance.
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
