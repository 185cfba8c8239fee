/*
 * Carries the invoice id and parent id for an invoice detail request, set through the Builder on
 * one shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 发票详情网络请求参数
 */

public class InvoiceDetailParams extends BaseParams {


    /**
     * Set only through the Builder's recordId, whose argument lands here under the invoice_id
     * name.
     */
    private String invoice_id;
    private String parent_id;

    public static class Builder implements BaseBuilder<InvoiceDetailParams> {

        private final InvoiceDetailParams params = new InvoiceDetailParams();

        /**
         *
         * @param parentId 家长ID
         * @return
         */
        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * 开票ID：此ID是开发票返回的
         * @param recordId
         * @return
         */
        public Builder recordId(String recordId) {
            params.invoice_id = recordId;
            return this;
        }

        public InvoiceDetailParams build() {
            return params;
        }

        /**
         * Sets the inherited merchant id and returns the same instance as build.
         */
        @Override
        public InvoiceDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
