/*
 * Carries a parent id and a list of shopping-cart ids for an order verification request, filled
 * through a chained builder that returns one shared instance.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class OrderListVerificationParams extends BaseParams {
    public String parent_id;
    public List<String> shopping_cart_ids;

    public static class Builder implements BaseBuilder<OrderListVerificationParams> {
        private final OrderListVerificationParams params;

        public Builder() {
            params = new OrderListVerificationParams();
        }

        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        /**
         * The list reference is assigned directly without copying, so later changes to the
         * caller's list show up in the params object.
         */
        public Builder shopping_cart_ids(List<String> shopping_cart_ids) {
            params.shopping_cart_ids = shopping_cart_ids;
            return this;
        }

        public OrderListVerificationParams build() {
            return params;
        }

        @Override
        public OrderListVerificationParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
