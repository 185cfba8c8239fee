/*
 * Dissolves a chat group, naming the requesting user and the group ID. Both fields are public, so
 * the Builder is optional; its setters copy the arguments unchanged. buildWithMerchantId writes
 * the merchant ID onto the same object and returns it.
 */
package com.renteto.parents.api.params;

/**
 * 解散群
 */

public class DissolveGroupParams extends BaseParams {
    public String user_id;//    user_id	是	STRING	用户ID(创建者身份信息)
    public String group_id;// 是		String群ID

    public static class Builder implements BaseBuilder<DissolveGroupParams> {
        private final DissolveGroupParams params;

        public Builder() {
            params = new DissolveGroupParams();
        }

        public Builder userId(String user_id) {
            params.user_id = user_id;
            return this;
        }

        public Builder groupId(String group_id) {
            params.group_id = group_id;
            return this;
        }

        public DissolveGroupParams build() {
            return params;
        }

        @Override
        public DissolveGroupParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }


}
