/*
 * Holds the activity-info reply. result sorts the selectable entries into a multi-choice list and
 * a single-choice list, and adds other_field descriptors for extra form inputs.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Description:活动信息返回实体
 */
public class ActiveInfoResponse extends BaseResponse {
    public ActiveInfo result;
    public static class ActiveInfo{
        public List<JoinItemsBean> join_items_multiple;//允许多选的参赛项目列表
        public List<JoinItemsBean> join_items_single;//只允许单选的参赛项目
        public List<OtherFieldBean> other_field;
        public static class JoinItemsBean {
            public String id;
            public String name;
        }

        public static class OtherFieldBean {
            public String id;
            public String name;
            /**
             * is_require, label_type, max_length and min_length all arrive as strings, so numeric
             * length checks need parsing first.
             */
            public String is_require;
            public String label_type;
            public String max_length;
            public String min_length;
        }
    }
}
