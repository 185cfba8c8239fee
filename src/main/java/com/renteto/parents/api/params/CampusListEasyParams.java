/*
 * Filters the campus list shown on the home page by type, city, district and teacher, all as
 * strings passed through unchanged. The builder's setters are independent and optional; one not
 * called leaves its field null rather than supplying a sentinel, so a caller wanting every city or
 * district has to pass the "-1" noted on those fields.
 */
package com.renteto.parents.api.params;

/**
 * 首页推荐的校区列表
 */

public class CampusListEasyParams extends BaseParams {
    private String type;//        类型	是	STRING	合作机构 为方面以后做其它类型的
    private String city_id;//        城市id	否	STRING	获取所有传-1
    private String district_id;//        区域id	否	STRING	获取所有传-1
    private String teacher_id;//        老师ID	否	STRING	获取校区列表时，会以老师ID对其进行关联筛选

    public static class Builder implements BaseBuilder<CampusListEasyParams> {
        private final CampusListEasyParams params;

        public Builder() {
            params = new CampusListEasyParams();
        }

        public CampusListEasyParams build() {
            return params;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public Builder districtId(String districtId) {
            params.district_id = districtId;
            return this;
        }

        public Builder teacherId(String teacherId) {
            params.teacher_id = teacherId;
            return this;
        }

        @Override
        public CampusListEasyParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
