/*
 * Holds the parent id and the longitude and latitude strings for the shopping-cart order form
 * request. Each builder setter overwrites one field of a single shared instance and returns the
 * builder. build hands that instance back, and buildWithMerchantId first sets the inherited
 * merchant_id.
 */
package com.renteto.parents.api.params;

/**
 * 购物车订单填写界面参数
 * merchant_id
 * parent_id
 * lng
 * lat
 */
public class ShopCarDetailParams extends BaseParams {
    private String parent_id;
    private String lng;
    private String lat;

    public static class Builder implements BaseBuilder<ShopCarDetailParams> {
        private final ShopCarDetailParams params = new ShopCarDetailParams();

        public Builder parent_id(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder lng(String lng) {
            params.lng = lng;
            return this;
        }

        public Builder lat(String lat) {
            params.lat = lat;
            return this;
        }

        public ShopCarDetailParams build() {
            return params;
        }

        @Override
        public ShopCarDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
