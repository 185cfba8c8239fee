/*
 * Models one page of comments: Result carries int total and page_size plus a data list of
 * TeacherComment rows. Each row is a flat record of String fields with a single float score.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeacherCommentsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        /**
         * No page count is included. One can be derived by rounding total divided by page_size up;
         * for example, 45 with page_size 10 gives 5 pages. A page_size of 0 must be handled before
         * dividing.
         */
        public int total;
        public int page_size;
        public List<TeacherComment> data;

        public static class TeacherComment {

            public String lesson_id;
            public String merchant_id;
            public String order_id;
            public String student_id;
            public String student_name;
            public String teacher_id;
            public String teacher_name;
            public String teacher_photo;
            public String goods_id;
            public String goods_name;
            public String campus_id;
            public String campus_name;
            public String class_performance;
            /**
             * score is the only numeric field in TeacherComment. It defaults to 0.0 when unset,
             * which cannot be told apart from a real zero score.
             */
            public float score;
            public String score_title;
            public String class_evaluation;
            public String class_remark;
            public String comment_advantage;
            public String comment_shortcoming;
            public String student_phonto;
            public String parent_id;
            public String parent_name;
            public String created;
            public String modified;
            public String creator_id;
            public String modifier_id;
            /**
             * is_usable and is_delete are Strings, so flag checks compare text rather than
             * booleans.
             */
            public String is_usable;
            public String is_delete;
        }
    }
}
