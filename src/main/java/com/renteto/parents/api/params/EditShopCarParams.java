/*
 * Holds a list of cart ids plus the inherited merchant id, set through the nested Builder.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class EditShopCarParams extends BaseParams{

    public List<String> shopping_cart_id;

    public static class Builder implements BaseBuilder<EditShopCarParams> {
        private final EditShopCarParams params;

        public Builder() {
            params = new EditShopCarParams();
        }

        public Builder shopping_cart_id(List<String> shopping_cart_id) {
            // The caller's list is stored by reference, so changing that list after this call also
            // changes the params object.
            params.shopping_cart_id = shopping_cart_id;
            return this;
        }
        public EditShopCarParams build() {
            return params;
        }
        @Override
        public EditShopCarParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
