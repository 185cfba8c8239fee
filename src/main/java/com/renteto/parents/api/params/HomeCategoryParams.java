/*
 * Has no fields of its own, so the only value its Builder can set is the inherited merchant id;
 * build returns the instance with that id left unset.
 */
package com.renteto.parents.api.params;

/**
 * 首页课程分类获取请求所需参数
 */

public class HomeCategoryParams extends BaseParams {

    public static class Builder implements BaseBuilder<HomeCategoryParams> {

        private final HomeCategoryParams params = new HomeCategoryParams();

        public HomeCategoryParams build() {
            return params;
        }

        @Override
        public HomeCategoryParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
