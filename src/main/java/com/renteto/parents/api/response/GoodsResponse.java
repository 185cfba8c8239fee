/*
 * Holds a paged course list. Each Goods entry carries course, teacher, campus and pricing fields,
 * mostly as strings, plus a list of Privilege tags and one PrivilegePriceTag. PrivilegePriceTag is
 * the only part with logic: sample() builds a tag with a fixed name, and isUseful() reports
 * whether a tag has a non-empty name.
 */
package com.renteto.parents.api.response;

import android.text.TextUtils;

import java.util.List;

/**
 * <p>课程的响应列表</p>
 */
public class GoodsResponse extends BaseResponse{
    public Result result;

    public static class Result{
        public int total_page;
        public int total;

        public List<Goods> data;

        public static class Goods{
            public String id;
            public String goods_id;
            public String name;
            public String cost;
            public String mall_cost;
            public String nearest; // 距离下次开课信息
            public String open_date; //开课日期
            public String end_date; // 课程结束日期
            public String is_full_class;// 是否全日制 Y代表是
            public String address; // 课程地址（取第一个老师上课的地点）
            public String teacher_name; // 老师姓名（取第一个老师）
            public String teacher_id; // 老师id（取第一个老师）
            public String campus_id; // 校区id（取第一个老师上课的校区）
            public String campus_name; // 校区名字（取第一个老师上课的校区）
            public String lesson_total; // 总课时数
            public String goods_week; // 开班礼拜数
            public String panic_buy_existing; // 是否有限时购 ： 1 有 0 无
            /**
             * saled and total are ints, so an unset value reads 0 rather than null, unlike
             * pre_saled, which is a string.
             */
            public int saled; // 课程招生人数（童书馆报名人数）
            public String pre_saled; // 课程预售数
            public String is_enforce; // 是否强制转入转出
            public String is_audition; // 是否允许试听
            public String is_transfer; // 是否可转班
            public String retreat_rule;
            public String class_time_names;
            public String minutes;
            public String districtinfo; //行政区域
            public String teacher_photo; // 老师照片
            public int total;// 班级人数限制

            public String package_discount;// 套餐优惠
            public String together_discount;// 团购优惠
            public String lat;
            public String lng; // 经纬度

            /**
             * Each Privilege holds a name, type and background colour as strings; the list stays
             * null unless it is set.
             */
            public List<Privilege> privileges;
            public PrivilegePriceTag privilege_price_tag;

            public static class Privilege{
                public String name;
                public String type;
                public String bkg_color;
            }

            public static class PrivilegePriceTag{
                public String name;
                public String bkg_color;

                /**
                 * Sets only name; bkg_color stays null, so anything drawing this tag must provide
                 * its own colour.
                 */
                public static PrivilegePriceTag sample(){
                    PrivilegePriceTag privilegePriceTag = new PrivilegePriceTag();
                    privilegePriceTag.name = "团报价";
                    return privilegePriceTag;
                }

                /**
                 * TextUtils.isEmpty treats both null and "" as empty. A tag with no name or an
                 * empty name gives false, while a tag from sample() always gives true.
                 */
                public boolean isUseful(){
                    return !TextUtils.isEmpty(name);
                }
            }
        }
    }
}
