/*
 * Carries a last_start_time string for the home ad request, set through the Builder and kept as
 * given without parsing; buildWithMerchantId adds the inherited merchant id before returning the
 * shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 首页广告网络请求参数
 */
public class HomeAdParams extends BaseParams {

    public String last_start_time;

    public static class Builder implements BaseBuilder<HomeAdParams> {
        private final HomeAdParams params = new HomeAdParams();

        public HomeAdParams build() {
            return params;
        }

        public Builder lastStartTime(String last_start_time) {
            params.last_start_time = last_start_time;
            return this;
        }

        @Override
        public HomeAdParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
