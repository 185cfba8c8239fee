/*
 * Holds the user's type, avatar, phone and name from the reply, each as a string.
 */
package com.renteto.parents.api.response;

public class GetUserInfoResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String user_type;
        public String avatar;
        public String phone;
        public String name;
    }
}
