/*
 * Request parameters for creating a rolling course order: course id, purchase number, total price,
 * verification flag, and the parent and student. It mirrors the full-time order params with the
 * extra purchase_number, and its Builder likewise fills and returns one instance.
 */
package com.renteto.parents.api.params;

public class AddRollingOrderParams extends BaseParams {

    public String course_id;
    public String purchase_number;
    public String total_price;
    public String parent_id;
    public String is_verification;
    public String student_id;
    public String student_name;

    public static class Builder implements BaseBuilder<AddRollingOrderParams> {
        private final AddRollingOrderParams params = new AddRollingOrderParams();

        public Builder courseId(String val) {
            params.course_id = val;
            return this;
        }

        /**
         * Takes the count as a string and stores it unchecked, so callers convert numbers
         * themselves.
         */
        public Builder purchaseNumber(String val) {
            params.purchase_number = val;
            return this;
        }

        public Builder totalPrice(String val) {
            params.total_price = val;
            return this;
        }

        public Builder parentId(String val) {
            params.parent_id = val;
            return this;
        }

        public Builder isVerification(String val) {
            params.is_verification = val;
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

        public AddRollingOrderParams build() {
            return params;
        }

        /**
         * Sets merchant_id on the shared instance and returns it, the same object build() gives.
         */
        @Override
        public AddRollingOrderParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
