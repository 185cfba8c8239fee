/*
 * Holds the details of a purchased goods item that is about to be commented on. It gives the
 * order, goods, campus, teacher, student and merchant ids and names, plus a lessons list. Each
 * LessonsBean gives a lesson number, its open date, its class time and its lesson_id, all as
 * strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 获取评论商品的详细信息
 *
 */

public class CommentGoodsDetailResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public String order_id;
        public String goods_name;
        public String campus_id;
        public String campus_name;
        public String teacher_id;
        public String teacher_name;
        public String teacher_photo;
        public String student_id;
        public String goods_id;
        public String merchant_id;
        public List<LessonsBean> lessons;

        public static class LessonsBean {
            public String lesson_num;
            public String open_date;
            public String class_time;
            public String lesson_id;
        }
    }
}
