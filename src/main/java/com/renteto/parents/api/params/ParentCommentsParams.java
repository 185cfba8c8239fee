/*
 * Collects the fields of a parent comment into a conditions map: ids, three scores, two evaluation
 * texts, anonymity, and creator and modifier ids. Paging goes into a separate page_infos map. The
 * builder allocates both maps up front; each setter puts one key and returns the builder. A
 * repeated setter replaces the earlier value, because a HashMap keeps one entry per key. Three
 * methods finish the object: build, buildWithDefaultMerchantId and buildWithMerchantId, and all
 * return the same instance.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

public class ParentCommentsParams extends BaseParams {
    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<ParentCommentsParams> {
        private final ParentCommentsParams params;

        public Builder() {
            params = new ParentCommentsParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public ParentCommentsParams build() {
            return params;
        }

        public Builder id(String id) {
            params.conditions.put("id", id);
            return this;
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder studentId(String studentId) {
            params.conditions.put("student_id", studentId);
            return this;
        }

        public Builder goodsId(String goodsId) {
            params.conditions.put("goods_id", goodsId);
            return this;
        }

        public Builder orderId(String orderId) {
            params.conditions.put("order_id", orderId);
            return this;
        }

        /**
         * Writes the same conditions key that both merchant build methods write, so whichever runs
         * last wins.
         */
        public Builder merchantId(String merchantId) {
            params.conditions.put("merchant_id", merchantId);
            return this;
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder teacherId(String teacherId) {
            params.conditions.put("teacher_id", teacherId);
            return this;
        }

        /**
         * Scores are taken as strings and stored unparsed, so no numeric or range check happens
         * here.
         */
        public Builder classEffectScore(String classEffectScore) {
            params.conditions.put("class_effect_score", classEffectScore);
            return this;
        }

        public Builder teachingEnvironmentScore(String teachingEnvironmentScore) {
            params.conditions.put("teaching_environment_score", teachingEnvironmentScore);
            return this;
        }

        public Builder serviceAttitudeScore(String serviceAttitudeScore) {
            params.conditions.put("service_attitude_score", serviceAttitudeScore);
            return this;
        }

        public Builder curriculumEvaluation(String curriculumEvaluation) {
            params.conditions.put("curriculum_evaluation", curriculumEvaluation);
            return this;
        }

        public Builder serviceEvaluation(String serviceEvaluation) {
            params.conditions.put("service_evaluation", serviceEvaluation);
            return this;
        }

        /**
         * isAnonymous is a string here, not a boolean, and is stored as given.
         */
        public Builder isAnonymous(String isAnonymous) {
            params.conditions.put("is_anonymous", isAnonymous);
            return this;
        }

        public Builder creatorId(String creatorId) {
            params.conditions.put("creator_id", creatorId);
            return this;
        }

        public Builder modifierId(String modifierId) {
            params.conditions.put("modifier_id", modifierId);
            return this;
        }

        public Builder returnSet(String returnValue) {
            params.conditions.put("return", returnValue);
            return this;
        }


        /**
         * For example, pageInfo(1, 10) puts "1" and "10"; zero or negative numbers are stored as
         * given.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        /**
         * Fills only the conditions entry, from ApiConfig2; the inherited merchant_id field is not
         * touched on this path.
         */
        public ParentCommentsParams buildWithDefaultMerchantId() {
            params.conditions.put("merchant_id", ApiConfig2.getMerchantId());
            return params;
        }

        /**
         * Sets both the inherited merchant_id and the conditions entry, overwriting any value that
         * merchantId or buildWithDefaultMerchantId put there earlier.
         */
        @Override
        public ParentCommentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            params.conditions.put("merchant_id", merchant_id);
            return params;
        }
    }

}
