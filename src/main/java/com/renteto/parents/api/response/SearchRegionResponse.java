/*
 * Models a region search. The data and nearby lists share the Distance type, and region lists
 * districts with a count and a campus id.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SearchRegionResponse extends BaseResponse {


    public Result result;

    public static class Result {
        public List<Distance> data;
        public List<Distance> nearby;
        public List<Region> region;

        public static class Region {
            public String count;
            public String district_id;
            public String district_name;
            public String campus_id;
        }

        public static class DataBean {
            public String campus_id;
            public String campus_name;
        }

        public static class Distance {
            public String id;
            public String name;
            /**
             * A Distance created without a campus id holds an empty string here, not null.
             */
            public String campus_id="";
            public String campus_name;
        }
    }
}
