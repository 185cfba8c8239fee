/*
 * Holds comment data for a goods item. result keeps the comment count, the score sum, the
 * per-aspect scores and the good, middle and bad counts as strings, together with a paged data
 * list of GoodsComment entries.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * <p>商品的评论信息响应</p>
 */
public class GoodsCommentsResponse extends BaseResponse{

    public Result result;

    public static class Result{
        /**
         * Every count and score here is a string, total_page included, so any sum or average must
         * parse them first.
         */
        public String total;// 评论数
        public String comment_score_sum; // 分数总和
        public String class_effect_score; // 上课效果分数
        public String service_attitude_score; // 服务效果分数
        public String teaching_environment_score; // 教学环境
        public String bad; // 差评数
        public String middle_comment; // 中评数
        public String good_comment;// 好评数
        public String total_page;
        public String comment_parent_num;

        public List<GoodsComment> data;

        /**
         * Each comment gives an avatar and phone, names, two evaluation texts, a score and a
         * modified time, all as strings.
         */
        public static class GoodsComment{
            public String avatar;
            public String phone;
            public String employees_name;
            public String goods_name;
            public String curriculum_evaluation;
            public String service_evaluation;
            public String comment_score;
            public String modified;
        }
    }
}
