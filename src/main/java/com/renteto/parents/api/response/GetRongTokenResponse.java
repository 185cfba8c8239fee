/*
 * Holds the result of a token request: a user id, the token and a code, all as strings.
 */
package com.renteto.parents.api.response;

public class GetRongTokenResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public String userId;
        public String token;
        public String code;
    }
}
