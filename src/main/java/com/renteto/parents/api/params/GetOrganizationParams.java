/*
 * Holds a conditions map with an optional department id and the merchant id; the Builder creates
 * the map up front and initConditions fills it.
 */
package com.renteto.parents.api.params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class GetOrganizationParams extends BaseParams {

    public Map<String, String> conditions;

    public static class Builder implements BaseBuilder<GetOrganizationParams> {
        private final GetOrganizationParams params;

        public Builder() {
            params = new GetOrganizationParams();
            params.conditions = new HashMap<>();
        }

        public GetOrganizationParams.Builder initConditions(String department_id) {
            // TextUtils.isEmpty is true for null or "", so in those cases the department key is
            // left out entirely instead of being stored.
            if(!TextUtils.isEmpty(department_id))
                params.conditions.put("department_id", department_id);
            
            // Reads the field now, so a later buildWithMerchantId does not change this entry.
            params.conditions.put("merchant_id",params.merchant_id);
            return this;
        }


        public GetOrganizationParams build() {
            return params;
        }

        @Override
        public GetOrganizationParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }



}
