/*
 * Wraps a single list of String values inside ResultBean and declares nothing else.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TimeTableOpenDateResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public List<String> data;
    }
}
