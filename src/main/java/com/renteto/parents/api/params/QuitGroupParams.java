/*
 * Names a user, a group and a record id for a quit-group request. The builder sets each public
 * field and returns the same instance from either build method.
 */
package com.renteto.parents.api.params;

public class QuitGroupParams extends BaseParams{

    public String user_id;
    public String group_id;
    public String id;

    public static class Builder implements BaseBuilder<QuitGroupParams> {
        private final QuitGroupParams params;

        public Builder() {
            params = new QuitGroupParams();
        }

        public Builder userId(String user_id) {
            params.user_id = user_id;
            return this;
        }

        public Builder groupId(String group_id) {
            params.group_id = group_id;
            return this;
        }

        /**
         * Fills the separate id field, independent of user_id and group_id.
         */
        public Builder id(String id) {
            params.id = id;
            return this;
        }

        public QuitGroupParams build() {
            return params;
        }
        @Override
        public QuitGroupParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
