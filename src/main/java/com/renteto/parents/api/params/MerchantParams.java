/*
 * Holds the parent id plus the login city id and name for a merchant list request, set through the
 * Builder on one shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 商家列表参数
 */

public class MerchantParams extends BaseParams {

    private String parent_id;

    private String login_city_id;

    private String login_city_name;

    public static class Builder implements BaseBuilder<MerchantParams> {

        private final MerchantParams params;

        public Builder() {
            params = new MerchantParams();
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * cityId and cityName fill login_city_id and login_city_name separately, so nothing keeps
         * the id and name matched.
         */
        public Builder cityId(String cityId) {
            params.login_city_id = cityId;
            return this;
        }

        public Builder cityName(String cityName) {
            params.login_city_name = cityName;
            return this;
        }

        public MerchantParams build() {
            return params;
        }
        /**
         * Sets the inherited merchant id and returns the one instance this builder created in its
         * constructor.
         */
        @Override
        public MerchantParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }

    }
}
