/*
 * Carries the user id for a group list request; the Builder sets it, and either build method
 * returns the same single instance, with buildWithMerchantId also filling the inherited merchant
 * id.
 */
package com.renteto.parents.api.params;

/**
 * 拼团列表网络请求参数
 */
public class GroupListParams extends BaseParams{

    public String user_id;

    public static class Builder implements BaseBuilder<GroupListParams> {

        private final GroupListParams params = new GroupListParams();

        public Builder userId(String user_id) {
            params.user_id = user_id;
            return this;
        }

        public GroupListParams build() {
            return params;
        }

        @Override
        public GroupListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
