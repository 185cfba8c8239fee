/*
 * Holds the city, district, category and campus filters for a teacher list request, each set
 * through the nested Builder on one shared instance that build or buildWithMerchantId returns.
 */
package com.renteto.parents.api.params;

/**
 * 获取所有授课老师
 * 网络请求参数
 */

public class GoodsTeacherListParams extends BaseParams{

    /**
     * Private, so only the Builder below can set these four fields; any left unset stay null.
     */
    private String city_id;
    private String district_id;
    private String category_id;
    private String campus_id;

    public static class Builder implements BaseBuilder<GoodsTeacherListParams> {

        private final GoodsTeacherListParams params;

        /**
         * The target is created once per builder, so each builder yields exactly one params
         * instance.
         */
        public Builder() {
            params = new GoodsTeacherListParams();
        }

        public GoodsTeacherListParams build() {
            return params;
        }

        /**
         *设置城市id
         * @param cityId 城市id
         * @return
         */
        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        /**
         *设置地区id
         * @param districtId 地区id
         * @return
         */
        public Builder districtId(String districtId) {
            params.district_id = districtId;
            return this;
        }

        /**
         *设置分类id
         * @param categoryId 分类id
         * @return
         */
        public Builder categoryId(String categoryId) {
            params.category_id = categoryId;
            return this;
        }

        /**
         *设置校区id
         * @param campusId 校区id
         * @return
         */
        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        /**
         * Records the merchant id on the inherited field and returns the same object build would
         * return.
         */
        @Override
        public GoodsTeacherListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }


}
