/*
 * City-list request with no fields beyond BaseParams; its Builder returns the one instance either
 * unchanged or with merchant_id replaced by the given value.
 */
package com.renteto.parents.api.params;

/**
 * 获取城市列表
 */
public class CampusCityParams extends BaseParams {

    public static class Builder implements BaseBuilder<CampusCityParams> {
        private final CampusCityParams params;

        public Builder() {
            params = new CampusCityParams();
        }
        public CampusCityParams build() {
            return params;
        }

        @Override
        public CampusCityParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }

    }

}
