/*
 * Models the details of one oto goods item: its identity, merchant, photo, labels and floor price.
 * It also holds a price system grouped by teaching mode and student count, in which each group
 * lists class-hour ranges with their unit price.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OtoGoodsDetailsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public String oto_id;
        public String oto_name;
        // 商户ID
        public String merchant_id;
        // 照片
        public String oto_photo;
        //标签
        public List<String> lable;
        // 课程体系
        public List<PriceSystem> price_system;
        //单价区间
        public String real_amount;
        // 最低价格
        public String floor_price;

        public static class PriceSystem {

            public String oto_teaching_mode;
            public String student_num;
            public String is_minimum;
            public List<PriceSystemSub> price_system_sub;

            public static class PriceSystemSub {

                /**
                 * Each tier spans start_class_hour to end_class_hour. All bounds and prices are
                 * strings, so picking a tier for a given hour count means parsing them first.
                 */
                public String id;
                // 开始课时
                public String start_class_hour;
                // 结束课时
                public String end_class_hour;
                // 单价
                public String unit_price;
                // 人数
                public String student_num;
                // 是否最低价格
                public String is_minimum;
            }
        }
    }
}
