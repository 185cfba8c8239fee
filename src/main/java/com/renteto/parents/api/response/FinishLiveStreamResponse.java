/*
 * Lists finished live courses. The fields are private and have only getters and no setters, so
 * callers can read a parsed response but not change it.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Live courses that are over; live_status "3" finished, "4" refunded (quit_time is the refund time).
 */
public class FinishLiveStreamResponse extends BaseResponse {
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
             * Every value is a string, including status codes and times, so comparisons such as
             * live_status against "3" are string comparisons.
             */
            private String live_status, quit_time, teacher_photo, teacher_name, goods_name, week, time;
            private String open_data_section, goods_id, student_id;

            public String getLive_status() { return live_status; }
            public String getQuit_time() { return quit_time; }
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
