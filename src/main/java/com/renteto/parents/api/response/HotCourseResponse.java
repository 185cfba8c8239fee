/*
 * Holds a flat list of promoted courses, each with goods id, name, price text, image and type, all
 * as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HotCourseResponse extends BaseResponse {

    public List<HotCourse> result;

    public static class HotCourse {
        public String goods_id;
        public String name;
        public String mall_cost;
        public String avatar;
        public String type;
    }
}
