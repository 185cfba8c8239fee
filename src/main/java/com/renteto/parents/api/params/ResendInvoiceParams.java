/*
 * Declares no fields of its own, so a resend-invoice request carries only what it inherits; the
 * builder can set merchant_id.
 */
package com.renteto.parents.api.params;

public class ResendInvoiceParams  extends BaseParams{
    public static class Builder implements BaseBuilder<ResendInvoiceParams> {
        private final ResendInvoiceParams params;

        public Builder() {
            params = new ResendInvoiceParams();
        }

        public ResendInvoiceParams build(){
            return params;
        }

        @Override
        public ResendInvoiceParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
