/*
 * Carries an invoice id, an email address and a send-email flag for an invoice verification
 * request. The builder sets these on one shared instance. build returns it unchanged, and
 * buildWithMerchantId also sets the inherited merchant_id.
 */
package com.renteto.parents.api.params;

/**
 * VerifyInvoiceParams
 * merchant_id
 * is_send_email
 * invoice_id
 * email
 */

public class VerifyInvoiceParams extends BaseParams {
    private String is_send_email;
    private String invoice_id;
    private String email;

    public static class Builder implements BaseBuilder<VerifyInvoiceParams> {
        private final VerifyInvoiceParams params = new VerifyInvoiceParams();

        public VerifyInvoiceParams build() {
            return this.params;
        }

        /**
         * The flag is stored as the string given, with no conversion; if it is never set it stays
         * null.
         */
        public Builder is_send_email(String is_send_email) {
            params.is_send_email = is_send_email;
            return this;
        }

        public Builder invoiceId(String invoice_id) {
            params.invoice_id = invoice_id;
            return this;
        }

        public Builder email(String email) {
            params.email = email;
            return this;
        }

        @Override
        public VerifyInvoiceParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
