/*
 * Holds a merchant's signature configuration, with is_enable as an int flag.
 */
package com.renteto.parents.api.response;

public class SignatureConfigResponse extends BaseResponse {

    public Signature result;

    public static class Signature {
        public int is_enable;
        public String merchant_id;
        public String id;
    }
}
