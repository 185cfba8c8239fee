/*
 * Holds a single Result record of String fields plus two String lists, label and goods_label.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeacherDetailResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public String category_merchant_level_ids;
        public String employee_id;
        public String intro;
        public String realname;
        public String sex;
        public String photo;
        public String merchant_id;
        public String merchant_name;
        public String seniority;
        public String campus_name;
        public String phone;
        public String campus_id;
        /**
         * student_total, goods_total, seniority and good_comment_rate are Strings, so they must be
         * parsed before any numeric comparison or formatting.
         */
        public String student_total;
        public String goods_total;
        public String member_id;
        public String teacher_id;
        public String good_comment_rate;
        public List<String> label;
        public List<String> goods_label;

    }
}
