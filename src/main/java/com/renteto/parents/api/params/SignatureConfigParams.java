/*
 * Carries only the inherited merchant_id for the signature check request. build returns the
 * instance without setting that field, so here it is filled only through buildWithMerchantId.
 */
package com.renteto.parents.api.params;

/**
 * 验签接口
 * merchant_id	S	机构ID
 */
public class SignatureConfigParams extends BaseParams {

    public static class Builder implements BaseBuilder<SignatureConfigParams> {
        private final SignatureConfigParams params = new SignatureConfigParams();

        public SignatureConfigParams build() {
            return params;
        }

        @Override
        public SignatureConfigParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
