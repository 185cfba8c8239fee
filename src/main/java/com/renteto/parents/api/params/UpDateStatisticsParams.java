/*
 * Carries an id and an end time as public strings for a statistics update. The builder sets each
 * on one shared instance, which build returns as is and buildWithMerchantId returns after first
 * setting the inherited merchant_id.
 */
package com.renteto.parents.api.params;

/**
 * id
 * end_time
 */
public class UpDateStatisticsParams extends BaseParams {

    public String id;
    public String end_time;

    public static class Builder implements BaseBuilder<UpDateStatisticsParams> {
        private final UpDateStatisticsParams params = new UpDateStatisticsParams();

        public Builder id(String id) {
            params.id = id;
            return this;
        }
        public Builder end_time(String end_time) {
            params.end_time = end_time;
            return this;
        }
        public UpDateStatisticsParams build() {
            return params;
        }

        @Override
        public UpDateStatisticsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
