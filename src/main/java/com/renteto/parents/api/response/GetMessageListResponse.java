/*
 * Holds a paged list of push messages: result gives total and total_page as ints and a data list
 * of PushCourse entries. All of their fields, flags included, stay strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * <p>获取推送消息的响应数据（可用于各种消息的响应）</p>
 */
public class GetMessageListResponse extends BaseResponse{

    public Result result;

    public static class Result{
        public int total_page;
        public int total;

        public List<PushCourse> data;

        public static class PushCourse{
            public String push_type;// 消息类型【公告、聊天、消息】
            public String id;
            public String push_alert;
            public String push_content;
            public String app_type;
            public String push_title;
            public String push_type_status;
            /**
             * Kept as a string, so the 0 / 1 read state must be compared as text, not as an int.
             */
            public String is_read; // 0-未读  1-已读
            public String user_id;
            public String created;
            public String goods_id;// 公众号 -> 用于跳转用户
            public String student_id;// 公众号 -> 小孩id
            public String studnet_photo;
            public String service_number; // 公众号 -> 用于获得聊天记录
            public String goods_name;
        }
    }
}
