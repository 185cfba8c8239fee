/*
 * Paged comment query for one article, with curr_page, page_size and article_id as public strings.
 * The Builder's page methods take ints and store their decimal text, e.g. curr_page(3) stores "3";
 * article_id is copied as given.
 */
package com.renteto.parents.api.params;

public class CommentParams extends BaseParams {

    public String curr_page;
    public String page_size;
    public String article_id;


    public static class Builder implements BaseBuilder<CommentParams> {
        private final CommentParams params;

        public Builder() {
            params = new CommentParams();
        }

        public CommentParams build() {
            return params;
        }

        public Builder page_size(int pageSize) {
            params.page_size = pageSize+"";
            return this;
        }

        public Builder curr_page(int currPage) {
            params.curr_page = currPage+"";
            return this;
        }

        public Builder article_id(String articleId) {
            params.article_id = articleId;
            return this;
        }

        /**
         * Sets merchant_id on the same object build would return.
         */
        @Override
        public CommentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }


    }
}
