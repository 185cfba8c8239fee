/*
 * Models one rolling course's details: a list of lesson strings alongside its name, id, images and
 * price.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RollingDetailResponse extends BaseResponse {

    public RollingDetail result;

    public static class RollingDetail {
        public String course_name;
        public String unit_price;
        public String course_id;
        public String course_imgs;
        public List<String> lessons;
    }
}
