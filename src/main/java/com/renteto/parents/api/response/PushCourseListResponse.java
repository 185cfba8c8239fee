/*
 * Models a paged course list whose PushCourse elements declare no fields, so only the counts carry
 * data.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class PushCourseListResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public int total;
        public int total_page;
        public List<PushCourse> data;

        public static class PushCourse {
        }
    }
}
