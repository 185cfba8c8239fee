/*
 * Holds two counters: today_course as an int, and the unread message total as a string.
 */
package com.renteto.parents.api.response;

/**
 * <p>获取未读消息数响应</p>
 */
public class GetMessageNumResponse extends BaseResponse{

    public Result result;

    public static class Result{

        public int today_course; // 今日课程数
        public String message_total_unread_number; // 消息总未读数
    }
}
