/*
 * Lists merchants using the same Merchant type that the login result carries.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class MerchantResponse extends BaseResponse {


    public List<LoginResponse.Result.Merchant> result;
}
