/*
 * Wraps a single msg String in ResultBean; result stays null until it is assigned.
 */
package com.renteto.parents.api.response;

public class VerifyInvoiceValidResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public String msg;
    }
}
