/*
 * Builds a teacher-evaluation request as a conditions map plus a page_infos map for paging. The
 * conditions map can hold order, goods, lesson, parent, student, campus, teacher, performance,
 * comment, creator, modifier and return entries. The builder constructor creates both maps, and
 * each setter puts one entry under a fixed key and returns the builder; a repeated setter replaces
 * the earlier value. The merchant enters conditions through merchantId, buildWithDefaultMerchantId
 * or buildWithMerchantId, and whichever of these runs last wins.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

/**
 * 老師評價
 * merchant_id	S	机构ID
 * order_id	S	订单ID
 * goods_id	S	商品ID
 * lesson_id	S	课程ID
 * parent_id	S	家长ID
 * student_id	S	学生ID
 * campus_id	S	校区ID
 * teacher_id	S	老师ID
 * class_performance	S	课堂表现 返回统计详情json 1-5		返回# 1# 3# 5
 * class_evaluation	S	课堂评语
 * creator_id	S	创建者
 * modifier_id	S	修改者
 * return	S	返回值
 * page_infos[page_size]	N	每页显示数
 * page_infos[curr_page]	N	当前页
 */

public class TeacherCommentsParams extends BaseParams {

    /**
     * These maps are public, so callers can read or add entries after building. Both maps stay
     * null on an instance created without the Builder.
     */
    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<TeacherCommentsParams> {

        private final TeacherCommentsParams params = new TeacherCommentsParams();


        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * Returns the instance without adding any merchant, so conditions holds one only if
         * merchantId was called.
         */
        public TeacherCommentsParams build() {
            return params;
        }

        public Builder lessonId(String lessonId) {
            params.conditions.put("lesson_id", lessonId);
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

        public Builder classPerformance(String classPerformance) {
            params.conditions.put("class_performance", classPerformance);
            return this;
        }

        public Builder classEvaluation(String classEvaluation) {
            params.conditions.put("class_evaluation", classEvaluation);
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

        /**
         * The value goes under the key return; that key is a Java keyword, so it cannot serve as
         * the setter's name.
         */
        public Builder returnSet(String returnSet) {
            params.conditions.put("return", returnSet);
            return this;
        }

        /**
         * Both values become decimal strings: pageInfo(3, 20) stores curr_page "3" and page_size
         * "20".
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public TeacherCommentsParams buildWithDefaultMerchantId() {
            // Overwrites any merchant_id condition set earlier with the default and leaves the
            // inherited field unchanged.
            params.conditions.put("merchant_id", ApiConfig2.getDefaultMerchantId());
            return params;
        }

        /**
         * Sets the inherited merchant_id and the merchant_id condition.
         */
        @Override
        public TeacherCommentsParams buildWithMerchantId(String merchant_id) {
            // Setting both keeps the field and the condition equal, unlike merchantId, which
            // touches only the condition.
            params.merchant_id = merchant_id;
            params.conditions.put("merchant_id", merchant_id);
            return params;
        }
    }
}
