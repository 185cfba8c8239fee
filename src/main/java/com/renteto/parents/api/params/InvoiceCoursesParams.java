/*
 * Holds the parent, child, campus, year and season ids that narrow the list of courses that can be
 * invoiced, filled through the Builder on one shared instance.
 */
package com.renteto.parents.api.params;

/**
 * 获取可开发票课程
 */

public class InvoiceCoursesParams extends BaseParams {
    private String parent_id; //家长ID
    private String student_id;// 孩子ID
    private String campus_id;// 校区ID
    private String year;// 年份ID
    private String season_id;// 季ID

    public static class Builder implements BaseBuilder<InvoiceCoursesParams> {

        private final InvoiceCoursesParams params = new InvoiceCoursesParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        /**
         * yearId writes the field named year, not a year_id field, so the value ends up under the
         * name year.
         */
        public Builder yearId(String yearId) {
            params.year = yearId;
            return this;
        }

        public Builder seasonId(String seasonId) {
            params.season_id = seasonId;
            return this;
        }

        public InvoiceCoursesParams build() {
            return params;
        }

        /**
         * The parameter is named merchantId here but still fills the inherited merchant_id field.
         */
        @Override
        public InvoiceCoursesParams buildWithMerchantId(String merchantId) {
            params.merchant_id=merchantId;
            return params;
        }
    }
}
