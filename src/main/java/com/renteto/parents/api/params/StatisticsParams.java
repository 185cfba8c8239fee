/*
 * Collects client statistics fields (ip, phone, parent id, platform id and system version) as
 * public strings on one instance. Each builder setter overwrites one field and returns the
 * builder, and build returns the instance as filled. buildWithMerchantId also sets the inherited
 * merchant_id. Because the fields are public, they can still be changed directly after building.
 */
package com.renteto.parents.api.params;

/**
 * ip	S	@Ip	ip地址
 * phone	S	@String(attribute="phone")	手机号
 * parent_id	S	@String
 * platform_id	S	@String(max=20)	所属平台
 * system_version	S	@String	系统版本 Android
 */
public class StatisticsParams extends BaseParams {

    /**
     * None of these fields has a default; any that is not set stays null.
     */
    public String ip;
    public String phone;
    public String parent_id;
    public String platform_id;
    public String system_version;

    public static class Builder implements BaseBuilder<StatisticsParams> {
        private final StatisticsParams params = new StatisticsParams();

        public Builder systemVersion(String system_version) {
            params.system_version = system_version;
            return this;
        }

        public Builder platformId(String platform_id) {
            params.platform_id = platform_id;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder ip(String ip) {
            params.ip = ip;
            return this;
        }

        public StatisticsParams build() {
            return params;
        }

        @Override
        public StatisticsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
