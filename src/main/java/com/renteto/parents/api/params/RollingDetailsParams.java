/*
 * Carries a course id for the rolling-course detail request. The builder fills one shared
 * instance, which build returns as is and buildWithMerchantId returns after setting the inherited
 * merchant_id.
 */
package com.renteto.parents.api.params;

/**
 * 滚动课程详情 RollingDetailsParams
 * merchant_id
 * course_id
 */

public class RollingDetailsParams extends BaseParams {
    private String course_id;

    public static class Builder implements BaseBuilder<RollingDetailsParams> {
        private final RollingDetailsParams params = new RollingDetailsParams();

        public Builder courseId(String course_id) {
            params.course_id = course_id;
            return this;
        }

        public RollingDetailsParams build() {
            return params;
        }

        @Override
        public RollingDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
