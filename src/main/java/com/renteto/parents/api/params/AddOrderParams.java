/*
 * Request parameters for submitting an order built from shopping cart entries: the cart ids as a
 * list, the real amount, order and submit types, an autograph_img_url and the parent and student.
 * The Builder fills one preallocated instance and returns it from either build method.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class AddOrderParams extends BaseParams {

    public String parent_id;
    public List<String> shopping_cart_ids;
    public String real_amount;
    public String type;
    public String order_submit_type;
    public String autograph_img_url;
    public String student_id;
    public String student_name;

    public static class Builder implements BaseBuilder<AddOrderParams> {
        private final AddOrderParams params = new AddOrderParams();

        public Builder parentId(String val) {
            params.parent_id = val;
            return this;
        }

        public Builder autograph_img_url(String val) {
            params.autograph_img_url = val;
            return this;
        }

        public Builder orderSubmitType(String val) {
            params.order_submit_type = val;
            return this;
        }

        public Builder type(String val) {
            params.type = val;
            return this;
        }

        public Builder studentId(String val) {
            params.student_id = val;
            return this;
        }

        public Builder studentName(String val) {
            params.student_name = val;
            return this;
        }

        public Builder realAmount(String val) {
            params.real_amount = val;
            return this;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show up in the
         * params; passing null leaves shopping_cart_ids null.
         */
        public Builder shopping_cart_ids(List<String> val) {
            params.shopping_cart_ids = val;
            return this;
        }

        public AddOrderParams build() {
            return params;
        }

        /**
         * Sets the inherited merchant_id and returns the same object as build().
         */
        @Override
        public AddOrderParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
