/*
 * Holds phone, a secret, a login type and an allied school flag for a login request, set through
 * the Builder on one shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 登录请求参数
 */

public class LoginParams extends BaseParams {
    //1:密码 2:验证
    private String phone;
    private String password;//密码/验证码
    private String type;//login_type 1:密码 2:验证
    private String is_allied_school;

    public static class Builder implements BaseBuilder<LoginParams> {

        private final LoginParams params = new LoginParams();

        /**
         * 手机号
         *
         * @param phone
         * @return
         */
        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        /**
         * Writes type directly; called after password or verificationCode, its value replaces the
         * type those set.
         */
        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public Builder isAlliedSchool(String isAlliedSchool) {
            params.is_allied_school = isAlliedSchool;
            return this;
        }

        /**
         * Also sets type to "1"; a later verificationCode call overwrites the secret and sets "2".
         */
        public Builder password(String password) {
            params.password = password;
            params.type = "1";
            return this;
        }

        /**
         * Reuses the password field for the code and sets type "2", so the params carry either a
         * password or a code, never both.
         */
        public Builder verificationCode(String verificationCode) {
            params.password = verificationCode;
            params.type = "2";
            return this;
        }


        public LoginParams build() {
            return params;
        }


        @Override
        public LoginParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
