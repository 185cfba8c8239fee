/*
 * Fetches a course's discount plans by dmp_id, a private string set only through Builder.dmpId and
 * passed through unchanged; finishing follows the same default-or-given merchant ID choice as the
 * other builders here.
 */
package com.renteto.parents.api.params;

/**
 * 课的优惠券
 */

public class DiscountPlanParams extends BaseParams {

    private String dmp_id;//商家id

    public static class Builder implements BaseBuilder<DiscountPlanParams> {
        private final DiscountPlanParams params;

        public Builder() {
            params = new DiscountPlanParams();
        }

        public Builder dmpId(String dmpId) {
            params.dmp_id = dmpId;
            return this;
        }

        public DiscountPlanParams build() {
            return params;
        }

        @Override
        public DiscountPlanParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
