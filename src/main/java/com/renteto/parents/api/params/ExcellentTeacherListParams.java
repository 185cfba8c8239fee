/*
 * Holds a city id and paging values for a list query, set through the nested Builder, which keeps
 * one instance and returns it from either build method.
 */
package com.renteto.parents.api.params;

public class ExcellentTeacherListParams extends BaseParams {

    private String city_id;
    private String curr_page;
    private String page_size;

    public static class Builder implements BaseBuilder<ExcellentTeacherListParams> {
        private final ExcellentTeacherListParams params;

        public Builder() {
            params = new ExcellentTeacherListParams();
        }


        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        /**
         * Paging values are taken as strings here, so the caller must format them, and no default
         * page or size is applied.
         */
        public Builder curr_page(String curr_page) {
            params.curr_page = curr_page;
            return this;
        }

        public Builder page_size(String page_size) {
            params.page_size = page_size;
            return this;
        }


        public ExcellentTeacherListParams build() {
            return params;
        }

        @Override
        public ExcellentTeacherListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
