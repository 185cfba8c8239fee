/*
 * Holds one user id plus the inherited merchant id. The nested Builder sets the id through userId
 * and returns its single instance from build, or from buildWithMerchantId after writing the
 * merchant id.
 */
package com.renteto.parents.api.params;

public class GetMyAcquaintancesParams extends BaseParams {

    public String user_id;


    public static class Builder implements BaseBuilder<GetMyAcquaintancesParams> {
        GetMyAcquaintancesParams params;

        public Builder() {
            params = new GetMyAcquaintancesParams();
        }

        public GetMyAcquaintancesParams.Builder userId(String user_id) {
            params.user_id = user_id;
            return this;
        }

        public GetMyAcquaintancesParams build() {
            return params;
        }
        @Override
        public GetMyAcquaintancesParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
