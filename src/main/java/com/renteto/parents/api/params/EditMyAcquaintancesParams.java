/*
 * Holds the ids of two users, a remark name and a delete flag, all set through the nested Builder.
 * The Builder wraps a single instance created in its constructor and returns it from build or
 * buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class EditMyAcquaintancesParams extends BaseParams{
    public String fromUserId;
    public String toUserId;
    public String toUserRemarkName;
    public String is_delete;

    public static class Builder implements BaseBuilder<EditMyAcquaintancesParams> {
        private final EditMyAcquaintancesParams params;

        public Builder() {
            params = new EditMyAcquaintancesParams();
        }

        public Builder fromUserId(String fromUserId) {
            params.fromUserId = fromUserId;
            return this;
        }
        public Builder toUserId(String toUserId) {
            params.toUserId = toUserId;
            return this;
        }
        public Builder toUserRemarkName(String toUserRemarkName) {
            params.toUserRemarkName = toUserRemarkName;
            return this;
        }
        /**
         * The flag is stored exactly as passed, with no check or conversion.
         */
        public Builder is_delete(String is_delete) {
            params.is_delete = is_delete;
            return this;
        }
        public EditMyAcquaintancesParams build() {
            return params;
        }
        @Override
        public EditMyAcquaintancesParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
