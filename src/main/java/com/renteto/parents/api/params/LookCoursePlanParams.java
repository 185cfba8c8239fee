/*
 * Holds goods id, student id and paging strings for a course plan request.
 */
package com.renteto.parents.api.params;

/**
 * 查看课程计划所需的网络请求数据
 */
public class LookCoursePlanParams extends BaseParams {
    private String goods_id;
    private String student_id;
    private String curr_page;
    private String page_size;

    /**
     * Does not implement BaseBuilder and has no buildWithMerchantId, so merchant_id is never set
     * by this builder.
     */
    public static class Builder {
        LookCoursePlanParams params = new LookCoursePlanParams();

        /**
         * Sets both ids in one call; calling it again replaces both.
         */
        public Builder setData(String goodsId, String studentId) {
            params.goods_id = goodsId;
            params.student_id = studentId;
            return this;
        }

        public Builder setPage(String currPage, String pageSize) {
            params.curr_page = currPage;
            params.page_size = pageSize;
            return this;
        }

        public LookCoursePlanParams build() {
            return params;
        }
    }
}
