/*
 * Carries a version code string for a release-version request, set by a chained builder.
 */
package com.renteto.parents.api.params;

public class ReleaseVersionParams extends BaseParams{

    public String version_code;

    public static class Builder implements BaseBuilder<ReleaseVersionParams> {
        private final ReleaseVersionParams params;

        public Builder() {
            params = new ReleaseVersionParams();
        }

        /**
         * The code is stored as a string, so callers holding an int must convert it themselves.
         */
        public Builder versionCode(String version_code) {
            params.version_code = version_code;
            return this;
        }

        public ReleaseVersionParams build() {
            return params;
        }

        @Override
        public ReleaseVersionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
