/*
 * Adds no fields of its own, so the request carries only the version, merchant and project values
 * BaseParams sets; the Builder exists to choose between the default and a given merchant ID.
 */
package com.renteto.parents.api.params;

/**
 * 文章详情
 */

public class ArticleInfoParams extends BaseParams {



    public static class Builder implements BaseBuilder<ArticleInfoParams> {
        private final ArticleInfoParams params;

        public Builder() {
            params = new ArticleInfoParams();
        }

        public ArticleInfoParams build() {
            return params;
        }

        @Override
        public ArticleInfoParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
