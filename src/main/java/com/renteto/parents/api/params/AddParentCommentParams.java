/*
 * Request parameters for a parent's review of a lesson: who reviewed it and for which student,
 * goods, order, campus and teacher, three scores, two text evaluations and several flags. Every
 * field is private, so from outside the class values can only be set through the Builder, which
 * returns the filled instance from build(), buildWithMerchantId or buildWithDefaultMerchantId.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

public class AddParentCommentParams extends BaseParams {
    private String parent_id;
    private String lessons_id;
    private String student_id;
    private String goods_id;
    private String order_id;
    private String campus_id;
    private String teacher_id;
    private String class_effect_score;
    private String teaching_environment_score;
    private String service_attitude_score;
    private String curriculum_evaluation;
    private String service_evaluation;
    private String is_anonymous;
    private String is_usable;
    private String is_delete;
    private String creator_id;


    /**
     * Holds the one instance all build methods return; none of them copies it, so a builder reused
     * after building mutates the object already handed out.
     */
    public static class Builder implements BaseBuilder<AddParentCommentParams> {
        private final AddParentCommentParams params = new AddParentCommentParams();

        public Builder parentId(String val) {
            params.parent_id = val;
            return this;
        }

        public Builder lessonsId(String val) {
            params.lessons_id = val;
            return this;
        }

        public Builder studentId(String val) {
            params.student_id = val;
            return this;
        }

        public Builder goodsId(String val) {
            params.goods_id = val;
            return this;
        }

        public Builder orderId(String val) {
            params.order_id = val;
            return this;
        }

        public Builder campusId(String val) {
            params.campus_id = val;
            return this;
        }

        public Builder teacherId(String val) {
            params.teacher_id = val;
            return this;
        }

        /**
         * Scores are passed as strings and stored as given; no range or number check happens here.
         */
        public Builder classEffectScore(String val) {
            params.class_effect_score = val;
            return this;
        }

        public Builder teachingEnvironmentScore(String val) {
            params.teaching_environment_score = val;
            return this;
        }

        public Builder serviceAttitudeScore(String val) {
            params.service_attitude_score = val;
            return this;
        }

        public Builder curriculumEvaluation(String val) {
            params.curriculum_evaluation = val;
            return this;
        }

        public Builder serviceEvaluation(String val) {
            params.service_evaluation = val;
            return this;
        }

        public Builder isAnonymous(String val) {
            params.is_anonymous = val;
            return this;
        }

        public Builder isUsable(String val) {
            params.is_usable = val;
            return this;
        }

        public Builder isDelete(String val) {
            params.is_delete = val;
            return this;
        }

        public Builder creatorId(String val) {
            params.creator_id = val;
            return this;
        }

        public AddParentCommentParams build() {
            return params;
        }

        //**使用默认的商户ID***//
        public AddParentCommentParams buildWithDefaultMerchantId() {
            // Delegates to buildWithMerchantId with the id from ApiConfig2.getDefaultMerchantId(),
            // so the result matches calling that method with the same value.
            return buildWithMerchantId(ApiConfig2.getDefaultMerchantId());
        }

        /**
         * Sets merchant_id and returns the shared instance; buildWithDefaultMerchantId relies on
         * this.
         */
        @Override
        public AddParentCommentParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }

}
