/*
 * Identifies one goods item's attendance records for a given parent and student, holding the three
 * IDs as strings alongside the BaseParams fields. The fields are private with no accessors, so the
 * nested Builder is the only way to fill them; each setter writes into the single instance and
 * returns the builder for chaining.
 */
package com.renteto.parents.api.params;

/**
 * 课耗
 */

public class AttendanceDetailsParams extends BaseParams {
    private String goods_id;//             商品ID	是	STRING
    private String parent_id;//        家长ID	是	STRING
    private String student_id;//        学员ID	是	STRING

    public static class Builder implements BaseBuilder<AttendanceDetailsParams> {
        private final AttendanceDetailsParams params;

        public Builder() {
            params = new AttendanceDetailsParams();
        }

        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public AttendanceDetailsParams build() {
            return params;
        }

        @Override
        public AttendanceDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
