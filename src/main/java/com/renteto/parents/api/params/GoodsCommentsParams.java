/*
 * Holds a conditions map of optional filters (campus, goods, teacher, type) and a page_infos map
 * of page number and size, both created empty in the Builder's constructor. Each filter method
 * adds one key, so filters that are never called are absent rather than null. Calling one twice
 * keeps only the last value.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GoodsCommentsParams extends BaseParams{

    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsCommentsParams> {
        private final GoodsCommentsParams params;

        public Builder() {
            params = new GoodsCommentsParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public GoodsCommentsParams.Builder campusId(String campusId){
            params.conditions.put("campus_id",campusId);
            return this;
        }


        public GoodsCommentsParams.Builder goodsId(String goods_id) {
            params.conditions.put("goods_id", goods_id);
            return this;
        }

        public GoodsCommentsParams.Builder teacherId(String teacherId){
            params.conditions.put("teacher_id",teacherId);
            return this;
        }
        public GoodsCommentsParams.Builder type(String type){
            params.conditions.put("type",type);
            return this;
        }


        public GoodsCommentsParams.Builder pageInfo(int currPage, int pageSize) {
            // For example, pageInfo(3, 15) stores "3" under curr_page and "15" under page_size.
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public GoodsCommentsParams build() {
            return params;
        }

        @Override
        public GoodsCommentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
