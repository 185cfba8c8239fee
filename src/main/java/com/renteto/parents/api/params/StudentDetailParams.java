/*
 * Carries one student id for the student detail request. The builder sets it on a single instance,
 * which build returns as is and buildWithMerchantId returns after first setting the inherited
 * merchant_id.
 */
package com.renteto.parents.api.params;

/**
 * student_id	S	是的	学生ID
 */
public class StudentDetailParams extends BaseParams {

    private String student_id;

    public static class Builder implements BaseBuilder<StudentDetailParams> {
        private final StudentDetailParams params = new StudentDetailParams();

        public StudentDetailParams build() {
            return params;
        }

        public Builder studentId(String student_id) {
            params.student_id = student_id;
            return this;
        }

        @Override
        public StudentDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
