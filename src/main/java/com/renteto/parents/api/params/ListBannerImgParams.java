/*
 * Carries a banner category for the home banner image request; the Builder stores the string
 * unchecked and returns one shared instance from build or, after filling the merchant id, from
 * buildWithMerchantId.
 */
package com.renteto.parents.api.params;

/**
 * 首页获取banner图片请求参数
 */
public class ListBannerImgParams extends BaseParams {

    private String category;

    public static class Builder implements BaseBuilder<ListBannerImgParams> {
        private final ListBannerImgParams params = new ListBannerImgParams();

        public ListBannerImgParams build() {
            return params;
        }

        public Builder category(String category) {
            params.category = category;
            return this;
        }

        @Override
        public ListBannerImgParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
