/*
 * Holds a parent id, status and paging values along with the merchant id; its Builder sets all
 * five at once through setData.
 */
package com.renteto.parents.api.params;

public class FinishLiveStreamParams extends BaseParams{
    private String parent_id;

    private String status;

    private String curr_page;

    private String page_size;


    /**
     * This builder implements no builder interface, so the merchant id comes in as a setData
     * argument rather than through buildWithMerchantId.
     */
    public static class Builder {
        FinishLiveStreamParams params;
        public Builder() {
            params = new FinishLiveStreamParams();
        }

        public Builder setData(String parent_id,String merchant_id,String status,String curr_page,String page_size) {
            params.parent_id = parent_id;
            params.merchant_id = merchant_id;
            params.status = status;
            params.curr_page = curr_page;
            params.page_size = page_size;
            return this;

        }

        public FinishLiveStreamParams build() {
            return params;
        }
    }
}
