/*
 * Holds menu, title, parent, type and paging values for a news-list request, all kept as strings.
 * The builder writes straight into one instance and returns itself for chaining, so build and
 * buildWithMerchantId return that same object.
 */
package com.renteto.parents.api.params;

public class NewsListParams extends BaseParams{

    public String menu_id;
    public String title;
    public String parent_id;
    public String type;
    public String curr_page;
    public String page_size;

    public static class Builder implements BaseBuilder<NewsListParams> {
        private final NewsListParams params;

        public Builder() {
            params = new NewsListParams();
        }

        public NewsListParams build() {
            return params;
        }

        public Builder menu_id(String menu_id) {
            params.menu_id = menu_id;
            return this;
        }

        public Builder title(String title) {
            params.title = title;
            return this;
        }

        public Builder parent_id(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        /**
         * Paging numbers are stored as decimal text, e.g. currPage(3) sets curr_page to "3". No
         * range check is made, so zero or negative values pass through.
         */
        public Builder currPage(int currPage) {
            params.curr_page = ""+currPage;
            return this;
        }

        public Builder pageSize(int pageSize) {
            params.page_size = ""+pageSize;
            return this;
        }

        @Override
        public NewsListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
