/*
 * Holds the home page goods sections. result carries a discount goods list, a recommend_goods
 * string and a hot goods list. The two bean types share many field names but not their types.
 * DiscountGoodsBean has cost and Object-typed open_date, end_date and teacher_id. HotGoodsBean
 * keeps those three as strings and adds price, tag, a double score and distance.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class DiscountHotRecommendGoodsResponse extends BaseResponse {


    public ResultBean result;

    public static class ResultBean {
        public List<DiscountGoodsBean> discount_goods;/*零元购商品*/
        public String recommend_goods;/*顶部广告滚动广告*/
        public List<HotGoodsBean> hot_goods;//特色课程列表

        public static class DiscountGoodsBean {
            public String id;
            public String merchant_id;
            public String district_id;
            public String name;
            public String cost;/*课程原价*/
            /**
             * This field is typed as Object, so it may hold any deserialized value. Check its
             * runtime type before casting, because HotGoodsBean uses String for the same field.
             */
            public Object open_date;/*开始时间*/
            public Object end_date;/*结束时间*/
            public String discountinfo;
            public String saled;
            public String browse_number;
            public Object teacher_id;
            public String nickname;
            public String teacher_name;
            public String teacher_photo;
            public String district_name;
            public String mall_cost;/*零元购价格*/
        }

        public static class HotGoodsBean {/*特色课程*/

            public String id;
            public String merchant_id;
            public String district_id;
            public String name;
            public String price;
            public String open_date;
            public String end_date;
            public String tag;
            public String saled;
            public String browse_number;
            public String teacher_id;
            public String teacher_name;
            public String teacher_photo;
            public String district_name;
            public String districtinfo;
            public String mall_cost;
            public double score;
            public String distance;
        }
    }
}
