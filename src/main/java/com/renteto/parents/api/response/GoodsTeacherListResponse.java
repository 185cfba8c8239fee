/*
 * Holds a list of teacher entries, each giving teacher_id, character and teacher_name as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsTeacherListResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public List<DataBean> data;

        public static class DataBean {
            /**
             * teacher_id : 141
             * character : 0
             */

            public String teacher_id;
            public String character;
            public String teacher_name;
        }
    }
}
