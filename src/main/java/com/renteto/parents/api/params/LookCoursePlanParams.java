package com.renteto.parents.api.params;

/**
 * 查看课程计划所需的网络请求数据
 */
public class LookCoursePlanParams extends BaseParams {
    private String goods_id;
    private String student_id;

    /**
     * This builder implements no interface and has no merchant id setter, so merchant_id stays
     * unset on the params it builds.
     */
    public static class Builder {
        LookCoursePlanParams params = new LookCoursePlanParams();

        /**
         * Both ids are set in one call. A null argument clears that field.
         */
        public Builder setData(String goodsId, String studentId) {
            params.goods_id = goodsId;
            params.student_id = studentId;
            return this;
        }

        public LookCoursePlanParams build() {
            return params;
        }
    }
}
