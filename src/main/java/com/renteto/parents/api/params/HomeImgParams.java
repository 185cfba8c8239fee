/*
 * Home image request with no fields of its own; the Builder returns it bare through build, or with
 * the inherited merchant id set through buildWithMerchantId.
 */
package com.renteto.parents.api.params;

/**
 * 首页图片请求参数
 */
public class HomeImgParams extends BaseParams{

    public static class Builder implements BaseBuilder<HomeImgParams>{
        private final HomeImgParams params = new HomeImgParams();

        public HomeImgParams build() {
            return params;
        }

        @Override
        public HomeImgParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
