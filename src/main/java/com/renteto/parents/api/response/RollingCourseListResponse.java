/*
 * Models a paged list of rolling courses. Each course has a name, id, image, campus, nearest value
 * and unit price, all as text.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RollingCourseListResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public int total;
        public int total_page;
        public List<RollingCourse> data;

        public static class RollingCourse {
            public String nearest;
            public String course_name;
            public String unit_price;
            public String course_id;
            public String course_imgs;
            public String campus_name;
        }
    }
}
