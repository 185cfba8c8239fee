/*
 * Wraps a quit-group reply whose result reuses DissolveGroupResponse's ResultBean, which holds a
 * code string.
 */
package com.renteto.parents.api.response;

public class QuitGroupResponse extends BaseResponse {

    /**
     * result : {"code":"1"}
     */

    public DissolveGroupResponse.ResultBean result;

    public static class ResultBean {
        /**
         * code : 1
         */

        public String code;
    }
}
