/*
 * Holds one page of parent comments. The nested Comments.Comment carries the content, time, parent
 * name and avatar, and it is a different type from the top-level Comment class in this package.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Description:用户点评返回实体
 */
public class CommentResponse extends BaseResponse {
    public Comments result;
    public static class Comments {
        public String total;//总记录数
        public String total_page;//总页数
        public List<Comment> data;//符合当前条件的产品列表
        public static class Comment {
            public String content;//点评内容
            public String modified;//点评时间
            public String parent_name;//家长姓名
            public String parent_avatar;//家长头像
        }
    }
}
