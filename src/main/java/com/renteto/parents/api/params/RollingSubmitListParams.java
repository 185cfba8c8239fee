/*
 * Holds the course id and purchase number for listing the courses created after a rolling-course
 * sign-up. Both builder setters write into a single instance and return the builder. build returns
 * that instance unchanged, while buildWithMerchantId first sets the inherited merchant_id; unset
 * fields stay null.
 */
package com.renteto.parents.api.params;

/**
 * 滚动课程---报名提交后（生成的课程信息）
 * RollingCourseParams
 * merchant_id
 * purchase_number
 * course_id
 */
public class RollingSubmitListParams extends BaseParams {
    private String course_id;
    private String purchase_number;

    public static class Builder implements BaseBuilder<RollingSubmitListParams> {
        private final RollingSubmitListParams params = new RollingSubmitListParams();

        public RollingSubmitListParams build() {
            return params;
        }

        public Builder courseId(String course_id) {
            params.course_id = course_id;
            return this;
        }

        public Builder purchaseNumber(String purchase_number) {
            params.purchase_number = purchase_number;
            return this;
        }

        @Override
        public RollingSubmitListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
