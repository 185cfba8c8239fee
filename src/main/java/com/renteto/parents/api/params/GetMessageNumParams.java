/*
 * Holds a conditions map with user id, app type, app key and merchant id. The Builder creates the
 * map in its constructor so getMessage can add to it at once.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GetMessageNumParams extends BaseParams{

    public Map<String, String> conditions;

    public static class Builder implements BaseBuilder<GetMessageNumParams> {
        private final GetMessageNumParams params;

        public Builder() {
            params = new GetMessageNumParams();
            params.conditions = new HashMap<>();
        }

        public GetMessageNumParams.Builder getMessage(String user_id,String app_type,String app_key) {
            params.conditions.put("user_id", user_id);
            params.conditions.put("app_type", app_type);
            params.conditions.put("app_key", app_key);
            // Copies the field's value at call time, so a buildWithMerchantId run afterwards does
            // not change this map entry.
            params.conditions.put("merchant_id",params.merchant_id);
            return this;
        }


        public GetMessageNumParams build() {
            return params;
        }

        @Override
        public GetMessageNumParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
