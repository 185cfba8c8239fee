/*
 * Carries homework id, status and student id for a homework detail request, each set by a Builder
 * method named after the field it writes.
 */
package com.renteto.parents.api.params;

/**
 * 首页作业详情请求参数
 */
public class HomeWorkDetailsParams extends BaseParams {
    private String homework_id;
    private String status;
    private String student_id;

    public static class Builder implements BaseBuilder<HomeWorkDetailsParams> {
        private final HomeWorkDetailsParams params = new HomeWorkDetailsParams();

        public Builder homework_id(String homeworkId) {
            params.homework_id = homeworkId;
            return this;
        }

        /**
         * The status string is stored as given; no allowed values are checked here.
         */
        public Builder status(String status) {
            params.status = status;
            return this;
        }

        public Builder student_id(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public HomeWorkDetailsParams build() {
            return params;
        }

        /**
         * Fills the inherited merchant id and returns the same instance that build returns.
         */
        @Override
        public HomeWorkDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
