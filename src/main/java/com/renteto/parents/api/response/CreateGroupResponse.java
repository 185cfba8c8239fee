/*
 * Holds the reply to creating a group. result carries a code string and the created GroupBean.
 * Every group attribute, including is_delete and is_usable, arrives as a string, and the nested
 * _id object holds a single $id string.
 */
package com.renteto.parents.api.response;

public class CreateGroupResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public String code;
        public GroupBean group;

        public static class GroupBean {
            public String id;
            public String type;
            public String group_name;
            public String is_delete;
            public String modified;
            public String created;
            public String modifier_id;
            public String creator_id;
            public String merchant_id;
            public String is_usable;
            public String group_avatar;
            public IdBean _id;

            public static class IdBean {
                public String $id;
            }
        }
    }
}
