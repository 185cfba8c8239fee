/*
 * Carries a single type string for the home page config request. The Builder stores it unchecked,
 * and either build method returns the same object, with buildWithMerchantId also setting the
 * merchant id.
 */
package com.renteto.parents.api.params;

/**
 * 首页配置请求参数
 */
public class HomePageConfigParams extends BaseParams {

    private String type;

    public static class Builder implements BaseBuilder<HomePageConfigParams> {
        private final HomePageConfigParams params = new HomePageConfigParams();

        public HomePageConfigParams build() {
            return params;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        @Override
        public HomePageConfigParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
