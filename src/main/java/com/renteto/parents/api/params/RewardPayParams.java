/*
 * Collects the request fields for a reward payment through a fluent builder. The builder writes
 * straight into one RewardPayParams instance and hands that same instance back from build or
 * buildWithMerchantId. Each setter overwrites its field and returns the builder, so calls may come
 * in any order, and a field never set stays null.
 */
package com.renteto.parents.api.params;

/**
 * 打赏
 */

public class RewardPayParams extends BaseParams {


    private String parent_id;
    /**
     * 挂钩的activityID
     */
    private String activity_id;
    /**
     * 学生ID
     */
    private String signup_id;
    /**
     * 学生姓名
     */
    private String student_name;
    /**
     * 打赏类型
     */
    private String type;
    /**
     * 打赏金额
     */
    private String money;
    /**
     * 活动名称
     */
    private String activity_name;

    public static class Builder implements BaseBuilder<RewardPayParams> {
        private final RewardPayParams params = new RewardPayParams();

        public RewardPayParams build() {
            return params;
        }

        public Builder activity_id(String activity_id) {
            params.activity_id = activity_id;
            return this;
        }

        /**
         * Takes no argument: type is always set to the string "2", and leaving this call out keeps
         * type null.
         */
        public Builder type() {
            params.type = "2";
            return this;
        }

        public Builder signup_id(String signup_id) {
            params.signup_id = signup_id;

            return this;
        }
        public Builder money(String money) {
            params.money = money;

            return this;
        }

        public Builder parent_id(String parent_id) {
            params.parent_id = parent_id;

            return this;
        }

        public Builder activity_name(String activity_name) {
            params.activity_name = activity_name;

            return this;
        }

        public Builder student_name(String student_name) {
            params.student_name = student_name;

            return this;
        }

        /**
         * Sets the inherited merchant_id and returns the instance, keeping every field set
         * earlier.
         */
        @Override
        public RewardPayParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
