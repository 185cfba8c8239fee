/*
 * Collects an edit to a comment: an id, three scores, two free-text evaluations, an anonymity flag
 * and a modifier id, all kept as strings. The fields are private with no getters, so the nested
 * Builder, which may write them directly, is the only shown way to fill them. It creates one
 * instance up front, and every setter mutates that instance.
 */
package com.renteto.parents.api.params;

public class EditParentCommentParams extends BaseParams {

    /**
     * id : 1
     * class_effect_score : 4.2
     * teaching_environment_score : 4.2
     * service_attitude_score : 4.2
     * curriculum_evaluation : 课程多么好啊
     * service_evaluation : 机构服务好给力
     * is_anonymous : 1
     * modifier_id : 1
     */

    private String id;
    /**
     * Scores such as "4.2" are held as text and never parsed here, so a malformed number passes
     * through unchanged.
     */
    private String class_effect_score;
    private String teaching_environment_score;
    private String service_attitude_score;
    private String curriculum_evaluation;
    private String service_evaluation;
    private String is_anonymous;
    private String modifier_id;

    /**
     * Calling build more than once returns the same object, so setting more values after a build
     * changes what was already returned.
     */
    public static class Builder implements BaseBuilder<EditParentCommentParams> {
        private final EditParentCommentParams params;

        public Builder() {
            params = new EditParentCommentParams();
        }

        public EditParentCommentParams build() {
            return params;
        }

        public Builder id(String id) {
            params.id = id;
            return this;
        }

        public Builder classEffectScore(String classEffectScore) {
            params.class_effect_score = classEffectScore;
            return this;
        }

        public Builder teachingEnvironmentScore(String teachingEnvironmentScore) {
            params.teaching_environment_score = teachingEnvironmentScore;
            return this;
        }

        public Builder serviceAttitudeScore(String serviceAttitudeScore) {
            params.service_attitude_score = serviceAttitudeScore;
            return this;
        }

        public Builder curriculumEvaluation(String curriculumEvaluation) {
            params.curriculum_evaluation = curriculumEvaluation;
            return this;
        }

        public Builder serviceEvaluation(String serviceEvaluation) {
            params.service_evaluation = serviceEvaluation;
            return this;
        }

        public Builder isAnonymous(String isAnonymous) {
            params.is_anonymous = isAnonymous;
            return this;
        }

        public Builder modifierId(String modifierId) {
            params.modifier_id = modifierId;
            return this;
        }

        @Override
        public EditParentCommentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
