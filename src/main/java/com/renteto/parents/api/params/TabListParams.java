/*
 * Carries nothing but the inherited merchant_id. build returns the instance with that field
 * untouched, and buildWithMerchantId sets it first.
 */
package com.renteto.parents.api.params;

/**
 * merchant_id
 */
public class TabListParams extends BaseParams {
    public static class Builder implements BaseBuilder<TabListParams> {

        private final TabListParams params = new TabListParams();

        public TabListParams build() {
            return this.params;
        }

        @Override
        public TabListParams buildWithMerchantId(String merchant_id) {
            this.params.merchant_id = merchant_id;
            return this.params;
        }
    }
}
