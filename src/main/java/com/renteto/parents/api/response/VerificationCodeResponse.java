/*
 * Wraps a single String code inside Result; result itself stays null until it is assigned.
 */
package com.renteto.parents.api.response;

public class VerificationCodeResponse extends BaseResponse{

    public Result result;


    public static class Result {

        public String code;
    }
}
