/*
 * Carries the parent id for the notice list request; parentId may be called any number of times
 * with the last value kept, and both build methods return the one instance held by the Builder.
 */
package com.renteto.parents.api.params;

/**
 * 通知列表请求参数
 */
public class HomeNoticeParams extends BaseParams{
    private String parent_id;

    public static class Builder implements BaseBuilder<HomeNoticeParams>{
        private final HomeNoticeParams params = new HomeNoticeParams();
        public Builder parentId(String parentId){
            params.parent_id=parentId;
            return this;
        }

        public HomeNoticeParams build() {
            return params;
        }

        @Override
        public HomeNoticeParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
