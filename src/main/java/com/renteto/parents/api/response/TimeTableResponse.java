/*
 * Holds a list of TimeTableCourse rows in ResultBean. Each row implements Serializable, so it can
 * pass through Java serialization as a single object.
 */
package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

public class TimeTableResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public List<TimeTableCourse> data;

        /**
         * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
         * removing a field changes that value, and copies serialized earlier will then fail to
         * deserialize.
         */
        public static class TimeTableCourse implements Serializable {

            public String goods_id;
            public String goods_name;
            public String end_time;
            /**
             * lesson_over is the only int field here, so an unset value reads as 0 rather than
             * null.
             */
            public int lesson_over;
            public String start_time;
            public String student_id;
            public String open_date;
            public String classroom_name;
            public String campus_name;
            public String name;
            public String address;
            public String avatar;
            public String teacher_name;
        }
    }
}
