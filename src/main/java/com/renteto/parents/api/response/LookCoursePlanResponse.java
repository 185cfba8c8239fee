/*
 * Holds a teaching plan as a list of lesson entries. Unlike most responses here, the fields are
 * private and reached through getters and setters, which store and return references without
 * copying or checks. Every lesson value, including is_finished and live_status, is kept as text,
 * so callers compare strings rather than numbers or booleans.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 查看教学计划
 */
public class LookCoursePlanResponse extends BaseResponse {

    /**
     * Null until set or parsed. getResult hands back this same list, so changes made through the
     * returned list show up here.
     */
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One lesson of the plan: status flags, numbering, replay and recording paths, category and
     * unit name.
     */
    public static class Result {
        private String is_finished;
        /*课程的id*/
        private String lesson_id;
        private String lesson_num;
        private String replay_url;
        private String recordpath;
        private String serial;
        private String live_category;
        private String unit_name;
        private String live_status;


        /**
         * Like every setter below, setLive_status accepts any value, null included, with no
         * validation.
         */
        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getLesson_num() {
            return lesson_num;
        }

        public void setLesson_num(String lesson_num) {
            this.lesson_num = lesson_num;
        }

        public String getReplay_url() {
            return replay_url;
        }

        public void setReplay_url(String replay_url) {
            this.replay_url = replay_url;
        }

        public String getRecordpath() {
            return recordpath;
        }

        public void setRecordpath(String recordpath) {
            this.recordpath = recordpath;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getIs_finished() {
            return is_finished;
        }

        public void setIs_finished(String is_finished) {
            this.is_finished = is_finished;
        }

        public String getLive_category() {
            return live_category;
        }

        public void setLive_category(String live_category) {
            this.live_category = live_category;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }
    }
}
