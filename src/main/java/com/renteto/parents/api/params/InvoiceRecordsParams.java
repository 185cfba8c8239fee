/*
 * Holds the parent id and paging values for an invoice record list, set through the Builder on one
 * shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 获取发票记录
 */

public class InvoiceRecordsParams extends BaseParams {

    private String parent_id;//家长ID
    private String curr_page;// 页码
    private String page_size;// 每页的条数

    public static class Builder implements BaseBuilder<InvoiceRecordsParams>{

        private final InvoiceRecordsParams params = new InvoiceRecordsParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Int arguments become strings by concatenation, e.g. pageSize(15) and currPage(1) store
         * "15" and "1"; zero or negative values are kept as is.
         */
        public Builder pageSize(int pageSize) {
            params.page_size = pageSize+"";
            return this;
        }
        public Builder currPage(int currPage) {
            params.curr_page = currPage+"";
            return this;
        }

        public InvoiceRecordsParams build() {
            return params;
        }

        @Override
        public InvoiceRecordsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
