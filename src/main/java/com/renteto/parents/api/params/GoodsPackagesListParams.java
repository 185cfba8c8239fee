/*
 * Holds a conditions map with goods id, parent id and a latitude and longitude pair, plus
 * page_infos with page number and size. The Builder creates both maps before any setter runs.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程套餐列表参数
 */
public class GoodsPackagesListParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsPackagesListParams> {
        private final GoodsPackagesListParams params;

        public Builder() {
            params = new GoodsPackagesListParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * This method writes four keys at once. Each is stored even when null, and the coordinates
         * stay as the caller's text.
         */
        public Builder goodsId(String goods_id,String parent_id,String lat,String lng) {
            params.conditions.put("goods_id", goods_id);
            params.conditions.put("parent_id", parent_id);
            params.conditions.put("lat", lat);
            params.conditions.put("lng", lng);
            // No merchant key is added here; the merchant id stays only in the inherited field.
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public GoodsPackagesListParams build() {
            return params;
        }

        @Override
        public GoodsPackagesListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
