/*
 * Models a paged list of audition bookings, each naming the goods, the campus with its address,
 * the date, the time and a status. total_page is an int while total is text.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentAuditionsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public int total_page;
        public String total;
        public List<Audition> data;

        public static class Audition {

            public String id;
            public String goods_id;
            public String goods_name;
            public String campus_id;
            public String campus_name;
            public String campus_address;
            public String audition_time;
            public String audition_date;
            public String status;
        }
    }
}
