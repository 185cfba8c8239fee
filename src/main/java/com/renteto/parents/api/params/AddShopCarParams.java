/*
 * Request parameters for adding goods to a shopping cart: parent id, goods id and quantity, all
 * private Strings set only through the Builder, plus merchant_id from buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class AddShopCarParams extends BaseParams {

    private String parent_id; // 家长id

    private String goods_id; // 商品id

    private String number; // 商品数量

    public static class Builder implements BaseBuilder<AddShopCarParams> {
        private final AddShopCarParams params = new AddShopCarParams();

        public Builder parentId(String val) {
            params.parent_id = val;
            return this;
        }

        public Builder goodsID(String val) {
            params.goods_id = val;
            return this;
        }

        /**
         * Quantity is kept as the given string; nothing checks that it is positive or numeric.
         */
        public Builder number(String val) {
            params.number = val;
            return this;
        }

        public AddShopCarParams build() {
            return params;
        }

        @Override
        public AddShopCarParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
