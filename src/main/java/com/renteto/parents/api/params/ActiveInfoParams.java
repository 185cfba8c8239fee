/*
 * Request parameters carrying an activity id, filled through a Builder that mutates one
 * preallocated instance; buildWithMerchantId sets the inherited merchant_id and returns that same
 * object.
 */
package com.renteto.parents.api.params;

public class ActiveInfoParams extends BaseParams {
    private String activity_id;

    public static class Builder implements BaseBuilder<ActiveInfoParams> {
        private final ActiveInfoParams params = new ActiveInfoParams();

        public ActiveInfoParams build() {
            return params;
        }

        public Builder activity_id(String val){
            params.activity_id = val;
            return this;
        }

        @Override
        public ActiveInfoParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
