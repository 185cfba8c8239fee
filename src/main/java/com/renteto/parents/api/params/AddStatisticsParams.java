/*
 * Request parameters for recording a statistics entry with a parent id and an is_login value,
 * built through a Builder that returns one shared instance.
 */
package com.renteto.parents.api.params;

public class AddStatisticsParams extends BaseParams {

    public String parent_id;
    public String is_login;

    public static class Builder implements BaseBuilder<AddStatisticsParams> {
        private final AddStatisticsParams params = new AddStatisticsParams();

        /**
         * Stores is_login as given; the builder does not restrict which strings are accepted.
         */
        public Builder is_login(String is_login) {
            params.is_login = is_login;
            return this;
        }

        public Builder parentId(String val) {
            params.parent_id = val;
            return this;
        }

        public AddStatisticsParams build() {
            return params;
        }

        @Override
        public AddStatisticsParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
