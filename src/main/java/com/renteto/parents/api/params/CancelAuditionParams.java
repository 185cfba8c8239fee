/*
 * Cancels a booked trial class identified by its ID, naming the parent who makes the change.
 */
package com.renteto.parents.api.params;

/**
 * 取消约课
 */

public class CancelAuditionParams extends BaseParams {
    private String id;//        ID	是	STRING	约课ID
    private String modifier_id;//        家长ID	是	STRING



    public static class Builder implements BaseBuilder<CancelAuditionParams> {
        private final CancelAuditionParams params;

        public Builder() {
            params = new CancelAuditionParams();
        }

        /**
         * auditionId fills the field named id, and parentId below fills modifier_id; builder and
         * field names differ, so match them carefully when adding parameters.
         */
        public Builder auditionId(String auditionId) {
            params.id = auditionId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.modifier_id = parentId;
            return this;
        }

        public CancelAuditionParams build() {
            return params;
        }

        @Override
        public CancelAuditionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
