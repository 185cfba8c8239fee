/*
 * Identifies a parent by id and phone for a detail request. The builder fills one instance and
 * returns it from both build methods.
 */
package com.renteto.parents.api.params;

public class ParentDetailParams extends BaseParams{

    private String id;
    private String phone;

    public static class Builder implements BaseBuilder<ParentDetailParams> {
        private final ParentDetailParams params;

        public Builder() {
            params = new ParentDetailParams();
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        /**
         * The parent id lands in the field named id, not in a parent_id field.
         */
        public Builder parentId(String parentId) {
            params.id = parentId;
            return this;
        }
        public ParentDetailParams build() {
            return params;
        }
        @Override
        public ParentDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
