/*
 * Carries an invoice id and its amount as strings.
 */
package com.renteto.parents.api.response;

public class InvoiceResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String invoice_id;
        public String amount;
    }
}
