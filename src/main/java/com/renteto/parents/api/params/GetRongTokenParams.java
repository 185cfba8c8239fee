/*
 * Holds a user's id, name and avatar plus the inherited merchant id. Each value is set by its own
 * method on the nested Builder, which owns one instance from its constructor.
 */
package com.renteto.parents.api.params;

public class GetRongTokenParams extends BaseParams{

    public String user_id;
    public String user_name;
    public String user_avatar;

    public static class Builder implements BaseBuilder<GetRongTokenParams> {
        private final GetRongTokenParams params;

        public Builder() {
            params = new GetRongTokenParams();
        }

        public GetRongTokenParams.Builder userId(String user_id) {
            params.user_id = user_id;
            return this;
        }

        public GetRongTokenParams.Builder userName(String user_name) {
            params.user_name = user_name;
            return this;
        }

        public GetRongTokenParams.Builder userAvatar(String user_avatar) {
            params.user_avatar = user_avatar;
            return this;
        }

        public GetRongTokenParams build() {
            return params;
        }

        @Override
        public GetRongTokenParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
