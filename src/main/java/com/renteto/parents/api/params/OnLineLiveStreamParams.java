/*
 * Packs parent, merchant, status and paging strings for a live-stream query in one call. This
 * builder does not implement BaseBuilder and has no buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class OnLineLiveStreamParams extends BaseParams {

    private String parent_id;
    private String status;
    private String curr_page;
    private String page_size;

    public static class Builder {


        OnLineLiveStreamParams params = new OnLineLiveStreamParams();

        /**
         * Sets all five values at once, overwriting any from an earlier call; merchant_id here is
         * the inherited field.
         */
        public Builder setData(String parentId, String merchant_id, String status, String currPage, String pageSize) {
            params.parent_id = parentId;
            params.merchant_id = merchant_id;
            params.status = status;
            params.curr_page = currPage;
            params.page_size = pageSize;
            return this;
        }

        public OnLineLiveStreamParams build() {
            return params;
        }
    }
}
