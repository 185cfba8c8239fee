/*
 * Carries the parent id used to look up the invoicing details from the last invoice.
 */
package com.renteto.parents.api.params;

/**
 * 历史开票信息
 */

public class LastInvoicedInformationParams extends BaseParams {
    private String parent_id;//家长ID

    /**
     * An instance made with this constructor has parent_id null, since only the nested Builder can
     * set that private field.
     */
    public LastInvoicedInformationParams() {}

    public static class Builder implements BaseBuilder<LastInvoicedInformationParams>{

        private final LastInvoicedInformationParams params = new LastInvoicedInformationParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public LastInvoicedInformationParams build() {
            return params;
        }

        @Override
        public LastInvoicedInformationParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }


}
