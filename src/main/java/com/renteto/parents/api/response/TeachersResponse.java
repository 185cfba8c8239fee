/*
 * Models a page of Teacher entries: Result holds int total and total_page alongside the data list,
 * and each Teacher is a flat record of Strings plus two String lists.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeachersResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public int total;
        public int total_page;
        public List<Teacher> data;

        public static class Teacher {

            public String id;
            public String realname;
            public String nickname;
            public String photo;
            public String seniority;
            public String is_excellent;
            public String campus_name;
            /**
             * comment_score and comment_sum are Strings here, unlike the float score in
             * TeacherCommentsResponse, so numeric use requires parsing.
             */
            public String comment_score;
            public String comment_sum;
            public String member_id;
            public String excellent_sort;
            public String sex;
            public String intro;
            public List<String> label;
            public List<String> goods_label;

        }
    }
}
