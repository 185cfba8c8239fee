/*
 * Request parameters for creating a full-time course order: course id, total price, verification
 * flag, and the parent and student who place it. All values are strings; the Builder fills one
 * instance field by field and returns it unchanged from build().
 */
package com.renteto.parents.api.params;

public class AddFullTimeOrderParams extends BaseParams {

    public String course_id;
    public String total_price;
    public String parent_id;
    public String is_verification;
    public String student_id;
    public String student_name;

    public static class Builder implements BaseBuilder<AddFullTimeOrderParams> {
        private final AddFullTimeOrderParams params = new AddFullTimeOrderParams();

        public Builder courseId(String val) {
            params.course_id = val;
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

        public AddFullTimeOrderParams build() {
            return params;
        }

        /**
         * Stamps merchant_id onto the same instance that build() returns, so calling build()
         * afterwards still yields the object with merchant_id set.
         */
        @Override
        public AddFullTimeOrderParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
