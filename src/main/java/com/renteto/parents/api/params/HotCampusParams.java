/*
 * Holds the city id and paging values for a hot campus request, set through the Builder on one
 * shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 网络请求热门校区参数
 */

public class HotCampusParams extends BaseParams{

    private String city_id;

    /**
     * Paging is kept as strings and the Builder takes strings too, so a caller passes "1" and "10"
     * rather than numbers, and nothing checks that they are numeric.
     */
    private String curr_page;

    private String page_size;


    public static class Builder implements BaseBuilder<HotCampusParams> {
        private final HotCampusParams params = new HotCampusParams();
        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public Builder curr_page(String currPage){
            params.curr_page = currPage;
            return this;
        }

        public Builder page_size(String pageSize){
            params.page_size = pageSize;
            return this;
        }

        public HotCampusParams build() {
            return params;
        }

        @Override
        public HotCampusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
