/*
 * Carries a single group id for a group-member query, set by a chained builder that returns one
 * shared instance from build or buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class QueryGroupUserParams extends BaseParams{

    public String group_id;



    public static class Builder implements BaseBuilder<QueryGroupUserParams> {
        private final QueryGroupUserParams params;

        public Builder() {
            params = new QueryGroupUserParams();
        }


        public Builder groupId(String group_id) {
            params.group_id = group_id;
            return this;
        }
        public QueryGroupUserParams build() {
            return params;
        }
        /**
         * Adds the inherited merchant_id and returns the same object that build would.
         */
        @Override
        public QueryGroupUserParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
