/*
 * Holds the parent id and student id for the lesson-hours screen request. The builder's two
 * setters write into one instance and return the builder for chaining. build returns the instance
 * unchanged, and buildWithMerchantId sets the inherited merchant_id before returning it.
 */
package com.renteto.parents.api.params;

/**
 * 返回课时界面
 * merchant_id
 * parent_id
 * student_id
 */

public class StudentLessonListParams extends BaseParams {

    private String parent_id;
    private String student_id;

    public static class Builder implements BaseBuilder<StudentLessonListParams> {
        private final StudentLessonListParams params = new StudentLessonListParams();

        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;

        }

        public Builder studentId(String student_id) {
            params.student_id = student_id;
            return this;
        }

        public StudentLessonListParams build() {
            return params;
        }

        @Override
        public StudentLessonListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
