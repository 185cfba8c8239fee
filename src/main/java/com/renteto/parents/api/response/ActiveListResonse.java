/*
 * Holds one page of the activity list. result carries the total and total_page counts as strings,
 * and data holds the Active entries for this page.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Description:留创活动列表返回实体类
 */
public class ActiveListResonse extends BaseResponse{
    public Activies result;//留创活动列表
    public static class Activies{
        public String total;
        public String total_page;
        public List<Active> data;//留创活动信息列表
        public static class Active{
            public String id;
            public String level;
            public String activity_id;
            public String activity_name;
            public String address;
            public String provinces;
            public String activity_time;
            public String signup;//报名时间
            public String signup_real;//截止报名
            public String host_city;
            public String cover_url;
            /**
             * signup_status is a string, so the 0/1/2 states must be compared as text, such as
             * "0", rather than as ints.
             */
            public String signup_status;//当前时间状态，0表示报名，1表示正在比赛，2表示结束
        }
    }
}
