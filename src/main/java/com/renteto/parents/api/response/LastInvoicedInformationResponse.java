/*
 * Carries an invoice title, type, email, student name and the merchant, parent and student ids,
 * all as strings.
 */
package com.renteto.parents.api.response;

public class LastInvoicedInformationResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String invoice_title;
        public String type;
        public String email;
        public String student_name;
        public String merchant_id;
        public String parent_id;
        public String student_id;
    }
}
