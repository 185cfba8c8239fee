/*
 * Carries a single teacher id for the teacher detail request. The builder writes it into one
 * instance, which build returns unchanged and buildWithMerchantId returns after setting the
 * inherited merchant_id.
 */
package com.renteto.parents.api.params;

/**
 * 老师id
 */
public class TeacherDetailParams extends BaseParams {
    private String teacher_id;

    public static class Builder implements BaseBuilder<TeacherDetailParams> {
        private final TeacherDetailParams params = new TeacherDetailParams();

        public TeacherDetailParams build() {
            return params;
        }

        public Builder teacherId(String teacher_id) {
            params.teacher_id = teacher_id;
            return this;
        }

        @Override
        public TeacherDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
