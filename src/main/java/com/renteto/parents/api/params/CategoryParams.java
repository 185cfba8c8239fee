/*
 * Category request with one update_time string, which the Builder passes through without checking
 * its format. A caller with no previous time must pass the "-1" the field note asks for, since
 * leaving it unset keeps the field null.
 */
package com.renteto.parents.api.params;

/**
 * 分类
 */

public class CategoryParams extends BaseParams {


    private String update_time;//    update_time	是	STRING 格式  :   xxxx-xx-xx  (空传-1)

    public static class Builder implements BaseBuilder<CategoryParams> {
        private final CategoryParams params;

        public Builder() {
            params = new CategoryParams();
        }

        public Builder updateTime(String updateTime) {
            params.update_time = updateTime;
            return this;
        }

        public CategoryParams build() {
            return params;
        }

        @Override
        public CategoryParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
