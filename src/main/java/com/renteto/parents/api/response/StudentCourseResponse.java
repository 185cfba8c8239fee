/*
 * Models a paged list of course entries: Result holds a total, a page count and a data list of
 * CourseDetail rows, and each row may nest a NextCourse holding a week, date and time. Almost
 * every value is a String, so counts and dates must be parsed before any arithmetic or comparison.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class StudentCourseResponse extends BaseResponse {

    public Result result;

    public static class Result {

        /**
         * total is a String while total_page is an int, so comparing the two means converting
         * total first.
         */
        public String total;
        public int total_page;
        public List<CourseDetail> data;

        public static class CourseDetail {

            public String order_id;
            public String sub_order_id;
            public String student_id;
            public String student_name;
            public String parent_id;
            public String goods_id;
            public String course_name;
            public String platform_id;
            public String is_class_oto;
            /**
             * buy_lesson, finish_lesson, lesson_total and surplus_lesson are all Strings;
             * subtracting one from another requires parsing each, and an unset field is null
             * rather than 0.
             */
            public String buy_lesson;
            public String finish_lesson;
            public String lesson_total;
            public String merchant_id;
            public String avatar;
            public String teacher_name;
            public String classroom_name;
            public String address;
            public String campus_name;
            public String end_class_time;
            public String surplus_lesson;
            public String turn_out_lesson;
            public String is_allow_comment;
            public int order_type;
            public String is_enforce;
            /**
             * Holds null until something assigns it, so read it only after a null check.
             */
            public NextCourse next_lesson;

            public static class NextCourse {

                public String week;
                public String open_date;
                public String class_time;
            }
        }
    }
}
