/*
 * Wraps a reply whose result object is empty, so only the BaseResponse fields hold data.
 */
package com.renteto.parents.api.response;

public class ResendInvoiceResponse extends BaseResponse {


    /**
     * result : {}
     */

    public Result result;

    public static class Result {
    }
}
