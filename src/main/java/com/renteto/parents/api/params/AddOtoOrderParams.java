/*
 * Request parameters for an order on an oto item: its oto_id and oto_son_id, teaching mode, class
 * hours, campus, money, and the parent and student. Every declared field is a public String, so
 * callers may also set them directly instead of through the chained Builder.
 */
package com.renteto.parents.api.params;

public class AddOtoOrderParams extends BaseParams {

    public String oto_id;
    public String oto_son_id;
    public String teaching_mode;
    public String class_hour;
    public String campus_id;
    public String money;
    public String parent_id;
    public String student_id;
    public String student_name;

    /**
     * Each setter writes one field of the single instance made here and returns the builder;
     * setting a field twice keeps only the last value.
     */
    public static class Builder implements BaseBuilder<AddOtoOrderParams> {
        private final AddOtoOrderParams params = new AddOtoOrderParams();

        public Builder classHour(String val) {
            params.class_hour = val;
            return this;
        }

        public Builder campusId(String val) {
            params.campus_id = val;
            return this;
        }

        public Builder money(String val) {
            params.money = val;
            return this;
        }

        public Builder parentId(String val) {
            params.parent_id = val;
            return this;
        }

        public Builder otoId(String val) {
            params.oto_id = val;
            return this;
        }

        public Builder otoSonId(String val) {
            params.oto_son_id = val;
            return this;
        }

        public Builder teachingMode(String val) {
            params.teaching_mode = val;
            return this;
        }

        public Builder studentId(String val) {
            params.student_id = val;
            return this;
        }

        public Builder studentName(String val) {
            params.student_name = val;
            return this;
        }

        public AddOtoOrderParams build() {
            return params;
        }

        /**
         * Writes merchant_id onto that instance and returns it, identical to build() apart from
         * the merchant id.
         */
        @Override
        public AddOtoOrderParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
