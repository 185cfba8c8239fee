/*
 * Collects course search filters and paging for a goods query into two maps on one GoodsParams
 * object. The nested Builder creates both maps up front, each setter writes one or more keys into
 * conditions, pageInfo writes into page_infos, and any of the three build methods hands back the
 * same instance. Because every setter goes through HashMap.put, calling a setter twice keeps only
 * the last value, and a null argument stores the key with a null value rather than skipping it.
 * The merchant id lands in conditions through merchantId or buildWithDefaultMerchantId, but in the
 * inherited merchant_id field through buildWithMerchantId.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsParams extends BaseParams{

    /**
     * Filter values keyed by snake_case names; typed Object because classTime stores a
     * List<String> while every other setter stores a String.
     */
    public Map<String, Object> conditions;
    /**
     * Paging values held as strings; only pageInfo fills it, so it stays empty when paging is
     * never set.
     */
    public Map<String, String> page_infos;

    /**
     * Leaves both maps null; only the Builder constructor creates them, so an instance made
     * directly has no maps to put into.
     */
    public GoodsParams() {
    }

    /**
     * Owns a single GoodsParams; every build method returns that same object, so setters called
     * after building change a result already handed out.
     */
    public static class Builder implements BaseBuilder<GoodsParams> {
        private final GoodsParams params = new GoodsParams();

        /**
         * Both maps are created here so every setter can put into them without a null check.
         */
        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * 商家id
         *
         * @param merchantId
         * @return
         */
        public Builder merchantId(String merchantId) {
            params.conditions.put("merchant_id", merchantId);
            return this;
        }

        /**
         * 校区id
         *
         * @param campusId
         * @return
         */
        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        /**
         * 位置信息
         *
         * @param lng
         * @param lat
         * @return
         */
        public Builder lngLat(String lng, String lat) {
            // Longitude and latitude are two separate keys, so a caller that sets only one
            // position value cannot use this method.
            params.conditions.put("lng", lng);
            params.conditions.put("lat", lat);
            return this;
        }

        /**
         * 课程查找
         *
         * @param goodsName
         * @return
         */
        public Builder goodsName(String goodsName) {
            params.conditions.put("goods_name", goodsName);
            return this;
        }

        public Builder nearby(String nearby) {
            params.conditions.put("nearby", nearby);
            return this;
        }

        public Builder districtId(String districtId) {
            params.conditions.put("district_id", districtId);
            return this;
        }

        public Builder start_date(String startDate) {
            params.conditions.put("start_date", startDate);
            return this;
        }

        /**
         * 查找分类的课程
         *
         * @param category
         * @return
         */
        public Builder category(String category) {
            params.conditions.put("category", category);
            return this;
        }

        /**
         * 排序
         *
         * @param sort "0"：推荐， "1"：热度最高，"2"：价格最低，"3"：价格最高，"4"：距离
         * @return
         */
        public Builder sort(String sort) {
            // The code is stored without checking it against the listed values; any string is kept
            // as given.
            params.conditions.put("sort", sort);
            return this;
        }

        /**
         * 是否支持试听
         *
         * @param isAudition
         * @return
         */
        public Builder setAudition(String isAudition) {
            params.conditions.put("is_audition", isAudition);
            return this;
        }

        /**
         * 是否支持转班作为条件进行筛选
         *
         * @param isTransfer
         * @return
         */
        public Builder setTransfer(String isTransfer) {
            params.conditions.put("is_transfer", isTransfer);
            return this;
        }

        /**
         * 退款规则
         *
         * @param retreatRule "1": 视情况而定, "2": 一旦售出概不退换, "3": 随时退款
         * @return
         */
        public Builder retreatRule(String retreatRule) {
            params.conditions.put("retreat_rule", retreatRule);
            return this;
        }

        /**
         * 是否仅查询上架课程
         *
         * @param isShow
         * @return
         */
        public Builder isShow(String isShow) {
            params.conditions.put("is_show", isShow);
            return this;
        }


        /**是否只查询开放公开课
         *
         * @param isOpenClass
         * @return
         */
        public Builder setOpenClass(String isOpenClass) {
            params.conditions.put("is_open_class", isOpenClass);
            return this;
        }

        /**
         * 课程是否可以连报
         *
         * @param continuousSignUp "0" : 不可连报, "1" : 可以连报
         * @return this
         */
        public Builder continuousSignUp(String continuousSignUp) {
            params.conditions.put("continuous_sign_up", continuousSignUp);
            return this;
        }

        /**
         * 优惠套餐
         *
         * @param packages "0" 单个课程,"1" 优惠套餐
         * @return
         */
        public Builder packages(String packages) {
            params.conditions.put("packages", packages);
            return this;
        }

        /**
         * 上课日期
         *
         * @param classWeek
         * @return
         */
        public Builder classWeek(String classWeek) {
            params.conditions.put("class_week", classWeek);
            return this;
        }

        /**
         * 上课时间范围
         *
         * @param classTimes
         * @return
         */
        public Builder classTime(List<String> classTimes) {
            // Stores the caller's list reference under class_time, so later changes to that list
            // are seen through conditions.
            params.conditions.put("class_time", classTimes);
            return this;
        }

        /**
         * 课程价格区间
         *
         * @param priceRegion 0-500 500-2000 2000-5000 5000-10000 10000以上
         * @return
         */
        public Builder priceRegion(String priceRegion) {
            // The region is one string such as "500-2000"; nothing here parses it into numbers or
            // checks it.
            params.conditions.put("price_region", priceRegion);
            return this;
        }


        /**
         * 查询老师的课程
         *
         * @param teacherId
         * @return
         */
        public Builder teacherId(String teacherId) {
            params.conditions.put("teacher_id", teacherId);
            return this;
        }

        /**
         * 优惠计划id
         *
         * @param discountPlanId
         * @return
         */
        public Builder discountPlanId(String discountPlanId) {
            params.conditions.put("discount_plan_id", discountPlanId);
            return this;
        }

        /**
         * 该老师设置过的优惠 "0" : 未参与优惠活动, "1" : 普通优惠, "2" : 限时团购, "3" : 拼团, "4" : 充金返金, "30" :新客优惠
         *
         * @param privileges
         * @return
         */
        public Builder privileges(String privileges) {
            params.conditions.put("privileges", privileges);
            return this;
        }

        public Builder gradeId(String gradeId) {
            params.conditions.put("grade_id", gradeId);
            return this;
        }

        /**
         * 分页
         *
         * @param currPage
         * @param pageSize
         * @return
         */
        public Builder pageInfo(int currPage, int pageSize) {
            // Numbers become strings by concatenation, e.g. pageInfo(2, 20) stores curr_page "2"
            // and page_size "20"; zero or negative values pass through unchanged.
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        /**
         * Writes the id from ApiConfig2 into conditions, replacing any value set earlier by
         * merchantId, then returns the shared instance.
         */
        public GoodsParams buildWithDefaultMerchantId() {
            params.conditions.put("merchant_id", ApiConfig2.getMerchantId());
            return params;
        }

        public GoodsParams build() {
            return params;
        }

        /**
         * Sets the inherited merchant_id field and leaves conditions untouched, so a merchant_id
         * already put in conditions stays there as well.
         */
        @Override
        public GoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
