/*
 * Collects the article and follower ids for a news-detail request. The nested builder fills one
 * instance in place, and both build methods return that same object; the second also sets the
 * inherited merchant_id first.
 */
package com.renteto.parents.api.params;

public class NewsDetailParams extends BaseParams {

    public String article_id;
    public String follower_id;

    public static class Builder implements BaseBuilder<NewsDetailParams> {
        private final NewsDetailParams params;

        public Builder() {
            params = new NewsDetailParams();
        }

        public NewsDetailParams build() {
            return params;
        }

        public Builder article_id(String article_id) {
            params.article_id = article_id;
            return this;
        }

        /**
         * String concatenation turns a null argument into the text "null" rather than leaving
         * follower_id null.
         */
        public Builder followerId(String followerId) {
            params.follower_id = ""+followerId;
            return this;
        }

        @Override
        public NewsDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
