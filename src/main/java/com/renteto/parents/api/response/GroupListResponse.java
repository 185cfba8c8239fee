/*
 * Here result is the list itself rather than an object that wraps one. Each group entry holds both
 * an _id object and a plain id string.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GroupListResponse extends BaseResponse {

    public List<ResultBean> result;

    public static class ResultBean {
        public IdBean _id;
        public String id;
        public String merchant_id;
        public String type;
        public String group_name;
        public String group_avatar;
        public String is_usable;
        public String is_delete;
        public String creator_id;
        public String created;
        public String modifier_id;
        public String modified;

        public static class IdBean {
            /**
             * $id is a legal Java identifier, since Java allows $ in names.
             */
            public String $id;
        }
    }
}
