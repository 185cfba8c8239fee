/*
 * Holds a phone number, app type, password and verification code, written by the nested Builder
 * into the one instance it creates and returned by either build method.
 */
package com.renteto.parents.api.params;

public class FindParentPwdParams extends BaseParams{

    private String phone;
    private String app_type;
    private String password;
    private String verify_code;

    public static class Builder implements BaseBuilder<FindParentPwdParams> {
        private final FindParentPwdParams param;

        public Builder() {
            param = new FindParentPwdParams();
        }

        public Builder phone(String phone) {
            param.phone = phone;
            return this;
        }

        public Builder app_type(String app_type) {
            param.app_type = app_type;
            return this;
        }

        /**
         * The password is kept as plain text in this object exactly as passed, with no hashing or
         * trimming here.
         */
        public Builder password(String password) {
            param.password = password;
            return this;
        }

        public Builder verifyCode(String verifyCode) {
            param.verify_code = verifyCode;
            return this;
        }

        public FindParentPwdParams build() {
            return param;
        }

        @Override
        public FindParentPwdParams buildWithMerchantId(String merchant_id) {
            param.merchant_id = merchant_id;
            return param;
        }
    }
}
