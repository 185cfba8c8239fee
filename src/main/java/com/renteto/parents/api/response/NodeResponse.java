/*
 * Holds a two-level tree of nodes. Each top-level entry carries its id, parent id, level, select
 * mode, ownership and audit fields, plus a son list of children with the same fields. Flags such
 * as is_usable and is_delete are strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class NodeResponse extends BaseResponse {


    public List<ResultBean> result;

    public static class ResultBean {

        public String name;
        public String pid;
        public String select_mode;
        public String level;
        public String creator_id;
        public String created;
        public String modified;
        public String merchant_id;
        public String is_usable;
        public String platform_id;
        public String modifier_id;
        public String market_activity_id;
        public String is_delete;
        public String id;
        public List<SonBean> son;

        public static class SonBean {

            public String name;
            public String pid;
            public String select_mode;
            public String level;
            public String creator_id;
            public String created;
            public String modified;
            public String merchant_id;
            public String is_usable;
            public String platform_id;
            public String modifier_id;
            public String market_activity_id;
            public String is_delete;
            public String id;
            /**
             * Typed List<?>, so deeper children have no declared element type here.
             */
            public List<?> son;
        }
    }
}
