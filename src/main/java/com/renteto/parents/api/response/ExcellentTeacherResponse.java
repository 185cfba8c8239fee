/*
 * Holds a paged list of teacher entries from a reply: result gives total and total_page as strings
 * and a data list of ExcellentTeacher records, each a flat set of public fields with no behaviour
 * of its own.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ExcellentTeacherResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String total;
        public String total_page;
        public List<ExcellentTeacher> data;

        public static class ExcellentTeacher {
            public String photo;
            public String nickname;
            public String seniority;
            public String sex;
            public String id;
            public String intro;
            public String member_id;
            public String category_merchant_level_ids;
            public String campus_id;
            public String excellent_sort;
            /**
             * label and goods_label are two separate string lists, and each stays null unless it
             * is set.
             */
            public List<String> label;
            public String realname;
            public String campus_name;
            public String comment_sum;
            public String comment_score;
            public String subject_name;
            public List<String> goods_label;
        }
    }
}
