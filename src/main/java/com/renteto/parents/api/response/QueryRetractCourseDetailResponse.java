/*
 * Models a retract-course breakdown: an overall amount plus, per goods, the lessons finished and
 * that goods' amount.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class QueryRetractCourseDetailResponse extends BaseResponse {

    /**
     * result : {"data":[{"finish_lesson":"1","goods_id":"40831632","goods_total_amount":11000,
     * "goods_name":"【独家】QQ钢琴演示"}],"total_amount":21000}
     */

    public Result result;

    public static class Result {
        /**
         * data : [{"finish_lesson":"1","goods_id":"40831632","goods_total_amount":11000,
         * "goods_name":"【独家】QQ钢琴演示"}]
         * total_amount : 21000
         */

        public String total_amount;
        public List<RetractDetail> data;

        public static class RetractDetail {
            /**
             * finish_lesson : 1
             * goods_id : 40831632
             * goods_total_amount : 11000
             * goods_name : 【独家】QQ钢琴演示
             */
            public int finish_lesson;
            public String goods_id;
            public String goods_total_amount;
            public String goods_name;
        }
    }
}
