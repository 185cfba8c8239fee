/*
 * Gathers what is needed to book a trial class in ten private string fields with no accessors, so
 * the nested Builder is their only writer. Each setter stores its argument unchanged and returns
 * the builder; none checks its input, so a value left unset stays null. build hands back the
 * instance with the merchant ID BaseParams read at construction, and buildWithMerchantId
 * overwrites that ID first.
 */
package com.renteto.parents.api.params;

/**
 * 约课
 */

public class AuditionParams extends BaseParams {
    private String parent_id;//        家长ID	是	STRING
    private String goods_id;//        商品ID	是	STRING
    private String campus_id;//        校区ID	是	STRING
    private String phone;//        联系电话	是	STRING
    private String audition_date;//        升班日期	是	STRING
    private String audition_time;//        升班日期对应的时间段	是	STRING
    /**
     * merchant_name, weekday and address carry no field note; each is filled only by its matching
     * builder setter.
     */
    private String merchant_name;
    private String className ;//是	STRING	商品名称
    private String weekday;
    private String address;

    public static class Builder implements BaseBuilder<AuditionParams> {
        private final AuditionParams params;

        public Builder() {
            params = new AuditionParams();
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder auditionDate(String auditionDate) {
            params.audition_date = auditionDate;
            return this;
        }

        public Builder auditionTime(String auditionTime) {
            params.audition_time = auditionTime;
            return this;
        }
        public Builder merchantName(String merchantName) {
            params.merchant_name = merchantName;
            return this;
        }

        /**
         * Writes the className field, the only camel-case field name in this class.
         */
        public Builder className(String className) {
            params.className = className;
            return this;
        }

        public Builder weekday(String weekday) {
            params.weekday = weekday;
            return this;
        }

        public Builder address(String address) {
            params.address = address;
            return this;
        }
        public AuditionParams build() {
            return params;
        }

        @Override
        public AuditionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
