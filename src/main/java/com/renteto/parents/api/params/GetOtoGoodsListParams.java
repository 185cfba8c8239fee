/*
 * Describes a paged goods list query through two maps. Conditions holds grade, category ids,
 * teaching mode, parent id, a fuzzy query and the merchant id, and page_infos holds page number
 * and size. The Builder creates both maps up front; getOtoGoodsList writes the filters in one call
 * and pageInfo writes paging.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GetOtoGoodsListParams extends BaseParams{

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GetOtoGoodsListParams> {
        private final GetOtoGoodsListParams params;

        public Builder() {
            params = new GetOtoGoodsListParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }


        // no-op; parent_id is set through getOtoGoodsList
        public GetOtoGoodsListParams.Builder parentId(String parent_id) {
            return this;
        }

        /**
         * Every key is put even when its argument is null, since HashMap accepts null values, so
         * absent filters appear as null entries rather than missing keys.
         */
        public GetOtoGoodsListParams.Builder getOtoGoodsList(String grade, String category_ids,String teaching_mode,String parent_id,String fuzzy_query) {
            params.conditions.put("grade", grade);
            params.conditions.put("category_ids",category_ids);
            params.conditions.put("parent_id", parent_id);
            params.conditions.put("fuzzy_query",fuzzy_query);
            params.conditions.put("teaching_mode",teaching_mode);
            // The merchant id is copied from the field at call time, and buildWithMerchantId does
            // not revisit this entry.
            params.conditions.put("merchant_id",params.merchant_id);
            return this;
        }

        public GetOtoGoodsListParams.Builder pageInfo(int currPage, int pageSize) {
            // For example, pageInfo(1, 10) stores "1" and "10".
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public GetOtoGoodsListParams build() {
            return params;
        }

        @Override
        public GetOtoGoodsListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
