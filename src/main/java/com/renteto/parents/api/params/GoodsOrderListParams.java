/*
 * Holds a list of cart ids, a parent id and a student id plus the inherited merchant id, all
 * public fields that are also set through the nested Builder.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class GoodsOrderListParams extends BaseParams {

    public List<String> shopping_cart_ids;
    public String parent_id;
    public String student_id;

    public static class Builder implements BaseBuilder<GoodsOrderListParams> {
        private final GoodsOrderListParams params;

        public Builder() {
            params = new GoodsOrderListParams();
        }

        /**
         * The parameter name differs from the field, but the method fills shopping_cart_ids.
         */
        public Builder shopping_cart_ids(List<String> goods_order_list) {
            // The list is kept by reference, not copied, so later edits to the caller's list
            // change this object too.
            params.shopping_cart_ids = goods_order_list;
            return this;
        }


        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder studentId(String student_id) {
            params.student_id = student_id;
            return this;
        }
        public GoodsOrderListParams build() {
            return params;
        }

        @Override
        public GoodsOrderListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
