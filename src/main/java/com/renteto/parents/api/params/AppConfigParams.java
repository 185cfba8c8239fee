/*
 * Request for app configuration with one extra field, set only through the Builder, which passes
 * the caller's string through unchanged; build keeps the default merchant ID and
 * buildWithMerchantId swaps in another.
 */
package com.renteto.parents.api.params;

/**
 * App配置
 */

public class AppConfigParams extends BaseParams {

    private String is_allied_school;//        判断是否来自门户商	否	INT	0：否，1是

    public static class Builder implements BaseBuilder<AppConfigParams> {
        private final AppConfigParams params;

        public Builder() {
            params = new AppConfigParams();
        }

        public AppConfigParams build() {
            return params;
        }

        public Builder isAlliedSchool(String isAlliedSchool) {
            params.is_allied_school = isAlliedSchool;
            return this;
        }

        @Override
        public AppConfigParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
