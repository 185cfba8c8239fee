/*
 * Models a page of parent reviews. Each entry carries three scores, two free-text evaluations, and
 * the goods, order, campus, teacher, merchant, parent and student involved, plus audit fields and
 * flags. The page reports page_size and total as ints.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentCommentsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public int page_size;
        public int total;
        public List<ParentComment> data;

        public static class ParentComment {

            public String id;
            /**
             * The scores, including mean_score, are strings, so averaging or comparing them
             * requires parsing each one first.
             */
            public String service_attitude_score;
            public String teaching_environment_score;
            public String class_effect_score;
            public String service_evaluation;
            public String curriculum_evaluation;
            public String goods_id;
            public String goods_name;
            public String order_id;
            public String campus_id;
            public String campus_name;
            public String created;
            public String creator_id;
            public String modified;
            public String modifier_id;
            /**
             * The is_* flags are plain strings, so checks against them compare text rather than
             * booleans.
             */
            public String is_delete;
            public String is_anonymous;
            public String is_edit;
            public String is_usable;
            public String parent_id;
            public String student_id;
            public String lesson_info;
            public String end_date;
            public String open_date;
            public String parent_name;
            public String parent_photo;
            public String teacher_id;
            public String teacher_name;
            public String teacher_photo;
            public String merchant_id;
            public String merchant_name;
            public String student_name;
            public String mean_score;
            public String data_enter_type;
        }
    }
}
