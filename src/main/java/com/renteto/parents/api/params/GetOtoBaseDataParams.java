/*
 * Has no fields of its own. Its Builder creates one instance and returns it from build, or from
 * buildWithMerchantId after setting the inherited merchant id.
 */
package com.renteto.parents.api.params;

/**
 * desc: 一对一基础数据参数
 */
public class GetOtoBaseDataParams extends BaseParams{

    public static class Builder implements BaseBuilder<GetOtoBaseDataParams>{

        private final GetOtoBaseDataParams param;

        public Builder(){
            this.param = new GetOtoBaseDataParams();
        }

        public GetOtoBaseDataParams build(){
            return this.param;
        }

        @Override
        public GetOtoBaseDataParams buildWithMerchantId(String merchant_id) {
            this.param.merchant_id = merchant_id;
            return this.param;
        }
    }
}
