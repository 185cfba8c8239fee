/*
 * Holds the parent and child ids used to fetch invoice course filter options.
 */
package com.renteto.parents.api.params;

/**
 * 发票筛选条件网络请求参数
 */
public class InvoiceCourseFilterParams extends BaseParams {

    private String parent_id;//家长ID
    private String student_id;//孩子ID

    /**
     * Either id may be left unset and stays null; the Builder keeps one instance, so build and
     * buildWithMerchantId return the same object and repeated setter calls keep the last value.
     */
    public static class Builder implements BaseBuilder<InvoiceCourseFilterParams>{

        private final InvoiceCourseFilterParams params = new InvoiceCourseFilterParams();

        public InvoiceCourseFilterParams build() {
            return params;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        @Override
        public InvoiceCourseFilterParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
