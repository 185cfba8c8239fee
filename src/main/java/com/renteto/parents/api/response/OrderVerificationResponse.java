/*
 * Holds an order-check result: a success flag, a max_number limit kept as text, and two lists of
 * goods names flagged as overdue or as repeated courses.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderVerificationResponse extends BaseResponse {
    /**
     * result : {"success":true,"overdue_goods":["20172015合唱班"],"max_number":"20","repeat_course":["20172014美术班"]}
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * success : true
         * overdue_goods : ["20172015合唱班"]
         * max_number : 20
         * repeat_course : ["20172014美术班"]
         */

        public boolean success;
        /**
         * max_number arrives as text such as "20", so parse it before comparing it to a count.
         */
        public String max_number;
        public List<String> overdue_goods;
        public List<String> repeat_course;
    }
}
