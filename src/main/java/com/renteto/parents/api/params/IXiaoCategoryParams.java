/*
 * Category list request with no fields of its own; the only value its Builder can supply is the
 * inherited merchant id, set by buildWithMerchantId before the shared instance is returned.
 */
package com.renteto.parents.api.params;

/**
 * 智能老师-智库分类请求参数
 */
public class IXiaoCategoryParams extends BaseParams {

    public static class Builder implements BaseBuilder<IXiaoCategoryParams> {
        private final IXiaoCategoryParams params = new IXiaoCategoryParams();

        public IXiaoCategoryParams build() {
            return params;
        }

        @Override
        public IXiaoCategoryParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
