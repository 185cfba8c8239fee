/*
 * Wraps a send-message reply whose result holds a code. The sample shows the number 100001, which
 * is kept here as text.
 */
package com.renteto.parents.api.response;

public class SendMessageResponse extends BaseResponse {

    /**
     * result : {"code":100001}
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * code : 100001
         */

        public String code;
    }
}
