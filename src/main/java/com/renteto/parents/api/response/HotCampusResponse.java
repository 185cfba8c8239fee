/*
 * Holds one page of highlighted campuses. The totals arrive as strings, so callers must parse them
 * before any page arithmetic.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HotCampusResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public String total;
        public String total_page;
        public List<HotCampus> data;

        public static class HotCampus {

            public String campus_id;
            public String name;
            public String address;
            public String recommend_sort;
        }
    }
}
