/*
 * Wraps a list of homework entries typed with ChildWorkResponse's element class, so both responses
 * share one shape.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class IXiaoWorkResponse extends BaseResponse {
    public ResultBean result;
    public static class ResultBean {
        public List<ChildWorkResponse.ResultBean.HomeWork> data;
    }
}
