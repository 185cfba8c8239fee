/*
 * Collects the fields for a verification code request (phone, ip, platform, merchant, creator,
 * expiry and a note) on one instance made through a fluent builder. Each new instance gets its ip
 * from the local network address and its platform_id from a preset string. The builder's setters
 * can overwrite either value before build or buildWithMerchantId returns the instance.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.util.NetworkUtils;

/**
 * phone	    S是的	@String(attribute = "Phone")	电话号码
 * ip	        S是的	@Ip	ip地址
 * platform_id	S是的	@String(max=20)	所属平台
 * merchant_id	S是的	@String(max=20)	机构名称
 * creator_id	S是的	@LastName	联系人
 * expired	    N	@Value("10")	过期时间
 * flag	        S	@String(max=50)	备注
 */

public class VerificationCodeParams extends BaseParams {
    public String phone;
    public String ip;
    /**
     * This value is preset on each new instance; platformId replaces it.
     */
    public String platform_id = "f7a3d19f52d6c5ab7841c7b82f03805a";
    public String creator_id;
    public String expired;
    public String flag;

    public VerificationCodeParams() {
        // Runs for every instance, including the one each Builder creates, so ip comes from the
        // local address unless the ip setter is called.
        this.ip = NetworkUtils.getLocalIpAddress();
    }

    public static class Builder implements BaseBuilder<VerificationCodeParams> {
        private VerificationCodeParams params = new VerificationCodeParams();

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder platformId(String platform_id) {
            params.platform_id = platform_id;
            return this;
        }

        /**
         * Writes the same inherited field as buildWithMerchantId, so whichever of the two runs
         * last decides the value.
         */
        public Builder merchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return this;
        }

        public Builder ip(String ip) {
            params.ip = ip;
            return this;
        }

        public Builder creatorId(String creator_id) {
            params.creator_id = creator_id;
            return this;
        }

        public Builder expired(String expired) {
            params.expired = expired;
            return this;
        }

        public Builder flag(String flag) {
            params.flag = flag;
            return this;
        }

        public VerificationCodeParams build() {
            return params;
        }

        @Override
        public VerificationCodeParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
