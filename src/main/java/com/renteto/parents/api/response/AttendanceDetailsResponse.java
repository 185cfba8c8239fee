/*
 * Holds attendance details. result wraps a data list, and each entry gives the date, classroom,
 * class time, title, teacher and an int status.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Description:考勤详情返回实体
 */
public class AttendanceDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean {
            public String open_date;
            public String classroom_name;
            public String class_time;
            public int status;
            public String title;
            public String teacher_name;
        }
    }
}
