/*
 * Builds a query from two string maps: conditions holds user, app and merchant keys, and
 * page_infos holds the page number and size. The Builder creates both maps before any setter runs,
 * so the setters can put into them without null checks.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GetMessageListParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GetMessageListParams> {
        private final GetMessageListParams params;

        public Builder() {
            params = new GetMessageListParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder getMessage(String user_id,String app_type,String app_key) {
            params.conditions.put("user_id", user_id);
            params.conditions.put("app_type", app_type);
            params.conditions.put("app_key", app_key);
            // The merchant id is copied into the map when this line runs. Because
            // buildWithMerchantId only updates the field, the map keeps whatever the field held at
            // this moment.
            params.conditions.put("merchant_id",params.merchant_id);
            return this;
        }


        public Builder pageInfo(int currPage, int pageSize) {
            // Numbers become text by concatenation; for example, pageInfo(2, 20) stores "2" and
            // "20".
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }



        public GetMessageListParams build() {
            return params;
        }

        @Override
        public GetMessageListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }

    }
}
