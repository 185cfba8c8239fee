/*
 * Holds a single ad entry, not a list: result.data is one DataBean with an id, an image, a link
 * and a start-time string.
 */
package com.renteto.parents.api.response;

public class HomeAdResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public DataBean data;

        public static class DataBean {
            public String id;
            public String img;
            public String link;
            public String last_start_time;
        }
    }
}
