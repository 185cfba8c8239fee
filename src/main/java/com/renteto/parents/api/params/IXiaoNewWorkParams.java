/*
 * Carries the parent id for a query counting new homework. The Builder writes the private field
 * and returns one shared instance from build or, with the inherited merchant id filled, from
 * buildWithMerchantId.
 */
package com.renteto.parents.api.params;

/**
 * 智能老师-查询有多少新作业参数
 */
public class IXiaoNewWorkParams extends BaseParams {
    private String parent_id;

    public static class Builder implements BaseBuilder<IXiaoNewWorkParams> {
        private final IXiaoNewWorkParams params = new IXiaoNewWorkParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public IXiaoNewWorkParams build() {
            return params;
        }

        @Override
        public IXiaoNewWorkParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
