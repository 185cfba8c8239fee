/*
 * result is a primitive boolean, so a value that is never set reads as false.
 */
package com.renteto.parents.api.response;

public class UpdateMerchantResponse extends BaseResponse {

    public boolean result;
}
