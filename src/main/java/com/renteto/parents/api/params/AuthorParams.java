/*
 * Paged query for author listings, with follower_id, curr_page and page_size held as public
 * strings. The Builder takes page values as ints and turns them into decimal text by string
 * concatenation, e.g. currPage(2) stores "2" and pageSize(20) stores "20".
 */
package com.renteto.parents.api.params;

/**
 * 机构作者
 */

public class AuthorParams extends BaseParams {

    public String follower_id;
    public String curr_page;
    public String page_size;

    public static class Builder implements BaseBuilder<AuthorParams> {
        private final AuthorParams params;

        public Builder() {
            params = new AuthorParams();
        }

        public AuthorParams build() {
            return params;
        }

        public Builder currPage(int currPage) {
            params.curr_page = currPage+"";
            return this;
        }

        public Builder pageSize(int pageSize) {
            params.page_size = pageSize+"";
            return this;
        }

        public Builder followerId(String followerId) {
            params.follower_id = followerId+"";
            return this;
        }

        @Override
        public AuthorParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
