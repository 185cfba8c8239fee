/*
 * Hot course request with no fields beyond those inherited; its Builder offers build, which
 * returns it bare, and buildWithMerchantId, which sets the merchant id first.
 */
package com.renteto.parents.api.params;

/**
 * 网络请求热门课程需要的参数
 */

public class HotCourseParams extends BaseParams{
    public static class Builder implements BaseBuilder<HotCourseParams> {
        private final HotCourseParams params = new HotCourseParams();

        public HotCourseParams build() {
            return params;
        }

        @Override
        public HotCourseParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
