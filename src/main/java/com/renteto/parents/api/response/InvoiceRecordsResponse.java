/*
 * Holds the invoice history. Each record sums up one invoice by id, amount, creation and invoice
 * dates, type, status and email-sent flag, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

//  历史开票记录
public class InvoiceRecordsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<InvoiceRecord> data;

        public static class InvoiceRecord {
            public String invoice_id;
            public String amount;
            public String created;
            public String invoice_date;
            public String type;
            public String status;
            public String is_send_email;
        }
    }
}
