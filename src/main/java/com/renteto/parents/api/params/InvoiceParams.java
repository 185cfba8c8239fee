/*
 * Gathers what is needed to issue an invoice: platform, child and parent ids, title and title
 * type, contact phone and email, invoice type, and the sub-order ids of the invoiced courses. The
 * Builder fills one instance, and addCourses takes course entries from InvoiceCoursesResponse and
 * keeps only their sub_order_id values. Three build methods return that instance: build as is,
 * buildWithMerchantId after setting the merchant id, and buildToReInvoice after recording the
 * invoice being replaced.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.InvoiceCoursesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 开发票网络请求参数
 */

public class InvoiceParams extends BaseParams {

    private String platform_id;// 平台ID
    private String student_id;//孩子ID
    private String parent_id;//家长ID
    private String invoice_title;// 发票抬头
    private String invoice_title_type;// 发票抬头类型 ，1 表示个人，2 表示公司
    private String phone; // 收票人联系方式
    private String email;// 收票人邮箱
    private String type;// 发票类型，1 表示电子票
    private String original_invoice_id;// 重新开发票的话，此值为原发票ID；一般开票时应该是空的

    /**
     * Stays null until the first course is added, so params built without courses carry null here
     * rather than an empty list.
     */
    private List<String> sub_order_ids;// 发票课程的所有子订单ID


    public static class Builder implements BaseBuilder<InvoiceParams>{

        private final InvoiceParams params = new InvoiceParams();


        public Builder platformId(String platformId) {
            params.platform_id = platformId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * The header argument becomes invoice_title.
         */
        public Builder header(String header){
            params.invoice_title = header;
            return this;
        }

        public Builder phone(String phone){
            params.phone = phone;
            return this;
        }

        public Builder email(String email) {
            params.email = email;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        /**
         * 标记是公司的
         * @return
         */
        public Builder markCompanyType(){
            params.invoice_title_type = "2";
            return this;
        }
        /**
         * 标记是个人的
         * @return
         */
        public Builder markPerson(){
            params.invoice_title_type = "1";
            return this;
        }

        /**
         * Adds each course's sub_order_id in list order after any ids already added; the same
         * course given twice is listed twice, an empty list adds nothing, and a null list throws
         * NullPointerException at the loop.
         */
        public Builder addCourses(List<InvoiceCoursesResponse.Result.InvoiceCourse> courses){
            for (InvoiceCoursesResponse.Result.InvoiceCourse course : courses) {
                addCourse(course);
            }
            return this;
        }

        /**
         * Creates the list on first use, then appends; a null course entry throws
         * NullPointerException when its sub_order_id is read.
         */
        private Builder addCourse(InvoiceCoursesResponse.Result.InvoiceCourse course) {
             if(params.sub_order_ids==null)params.sub_order_ids = new ArrayList<>();
             params.sub_order_ids.add(course.sub_order_id);
             return this;
        }

        /**
         * Fills original_invoice_id but not merchant_id; since every build method returns the same
         * instance, calling buildWithMerchantId beforehand yields an object with both set.
         */
        public InvoiceParams buildToReInvoice(String originalInvoiceId) {
            params.original_invoice_id = originalInvoiceId;
            return params;
        }


        public InvoiceParams build() {
            return params;
        }

        @Override
        public InvoiceParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
