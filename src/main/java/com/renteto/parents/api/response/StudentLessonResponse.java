/*
 * Carries result as a plain list of ResultBean rows, each holding only String values such as name,
 * date and hour.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class StudentLessonResponse extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean {
        public String name;
        public String goods_id;
        public String goods_name;
        public String date;
        public String avatar;
        public String hour;
    }
}
