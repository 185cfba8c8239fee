/*
 * Carries a parent id for the home message request. Only the nested Builder can write the private
 * field, and build or buildWithMerchantId return the same instance, the latter after setting the
 * merchant id.
 */
package com.renteto.parents.api.params;

/**
 * 首页通知请求参数
 */
public class HomeMessageParams extends BaseParams {

    private String parent_id;

    public static class Builder implements BaseBuilder<HomeMessageParams> {
        private final HomeMessageParams params = new HomeMessageParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public HomeMessageParams build() {
            return params;
        }

        @Override
        public HomeMessageParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
