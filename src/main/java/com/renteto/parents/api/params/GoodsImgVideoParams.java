/*
 * Holds a campus filter in conditions and paging in page_infos. The Builder creates both maps
 * before any setter, so campusId and pageInfo write straight into them.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取课程的详情图片和视频
 */
public class GoodsImgVideoParams extends BaseParams{
    public Map<String, String> conditions;
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsImgVideoParams> {
        private final GoodsImgVideoParams params;

        public Builder() {
            params = new GoodsImgVideoParams();
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            // Page number and size are turned into text, so pageInfo(1, 20) stores "1" and "20".
            // Repeated calls overwrite the same two keys.
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        public GoodsImgVideoParams build() {
            return params;
        }

        @Override
        public GoodsImgVideoParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
