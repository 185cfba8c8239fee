/*
 * Holds the reply to an activity sign-up. result carries only the signup_id that the server
 * assigned.
 */
package com.renteto.parents.api.response;

/**
 * Description:活动报名成功返回实体类
 */
public class ActiveSubmitResponse extends BaseResponse{
    public ActiveSubmit result;
    public static class ActiveSubmit{
        public String signup_id;
    }
}
