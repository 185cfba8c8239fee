/*
 * Lists live courses that are not over yet. The fields are private and reachable only through
 * getters, with no setters, so a parsed response is read-only to callers. Each Data entry carries
 * both the course shown in the list and the details needed to enter its classroom.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Live courses not finished yet; live_status "1" is live now, "2" not started. The classroom
 * fields (servername, usertype, serial, username, userpassword, domain) let the parent join.
 */
public class OnLineLiveStreamResponse extends BaseResponse {
    private Result result;

    /**
     * May be null; the response handlers in this code check result for null before using it.
     */
    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<Data> data;

        /**
         * May be null as well, so check it before iterating.
         */
        public List<Data> getData() {
            return data;
        }

        public static class Data {
            /**
             * All values are strings, so live_status is compared as text, "1" or "2", not as a
             * number.
             */
            private String live_status, domain, servername, usertype, serial, username, userpassword;
            private String teacher_photo, teacher_name, goods_name, week, time, open_data_section, goods_id, student_id;

            public String getLive_status() { return live_status; }
            public String getDomain() { return domain; }
            public String getServername() { return servername; }
            public String getUsertype() { return usertype; }
            public String getSerial() { return serial; }
            public String getUsername() { return username; }
            public String getUserpassword() { return userpassword; }
            public String getTeacher_photo() { return teacher_photo; }
            public String getTeacher_name() { return teacher_name; }
            public String getGoods_name() { return goods_name; }
            public String getWeek() { return week; }
            public String getTime() { return time; }
            public String getOpen_data_section() { return open_data_section; }
            public String getGoods_id() { return goods_id; }
            public String getStudent_id() { return student_id; }
        }
    }
}
