/*
 * Models a list of group members. Each member has duty and user details, audit fields and the
 * students linked to them.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class QueryGroupUserResponse extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean {

        public String duty_type;
        public String id;
        public String user_avatar;
        public String merchant_id;
        public String creator_id;
        public String modifier_id;
        public String created;
        public String modified;
        public String is_delete;
        public String is_usable;
        public String group_id;
        /**
         * _id is an object holding a single $id string, not plain text like id. The $ is a legal
         * character in a Java identifier.
         */
        public IdBean _id;
        public String user_nickname;
        public String user_type;
        public String user_id;
        public String user_name;
        public List<StudentInfoBean> student_info;

        public static class IdBean {
            public String $id;
        }

        public static class StudentInfoBean {
            public String student_id;
            public String student_name;
            public String parent_id;
        }
    }
}
