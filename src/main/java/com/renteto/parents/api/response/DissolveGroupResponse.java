/*
 * Holds the reply to dissolving a group. result carries only a code string.
 */
package com.renteto.parents.api.response;

public class DissolveGroupResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public String code;
    }
}
