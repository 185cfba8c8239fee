/*
 * Holds the home-page message entries returned by the server, each with alert text, title, goods
 * ids and a student id.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HomeMessageResponse extends BaseResponse {
    public List<ResultBean> result;

    public static class ResultBean {

        public String push_alert;
        public String title;
        public String goods_name;
        public String goods_id;
        public String student_id;
    }
}
