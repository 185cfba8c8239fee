/*
 * Holds a parent id and an optional default-only flag for the student list request. The builder
 * fills one instance and returns it from build, or from buildWithMerchantId after setting the
 * inherited merchant_id.
 */
package com.renteto.parents.api.params;

/**
 * 返回学生信息
 * StudentsParams
 * merchant_id	S是的	机构ID  这里需要注意
 * parent_id	S是的	家长ID
 * is_default	B	true代表默认
 */

public class StudentsParams extends BaseParams {
    private String parent_id;
    private String is_default;

    public static class Builder implements BaseBuilder<StudentsParams> {
        private final StudentsParams params = new StudentsParams();


        public StudentsParams build() {
            return params;
        }

        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        /**
         * is_default becomes "1" only through this call; otherwise it stays null.
         */
        public Builder defaultOnly() {
            params.is_default = "1";
            return this;
        }

        @Override
        public StudentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
