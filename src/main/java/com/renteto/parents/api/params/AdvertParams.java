/*
 * Request fields for an advert query: public width and heigth strings, settable directly or
 * through a chained Builder, on top of the version, merchant and project values BaseParams fills
 * in.
 */
package com.renteto.parents.api.params;

/**
 * 广告
 */

public class AdvertParams extends BaseParams {

    public String width;
    public String heigth;

    public static class Builder implements BaseBuilder<AdvertParams> {
        private final AdvertParams params;

        public Builder() {
            params = new AdvertParams();
        }

        public Builder width(String width) {
            params.width = width;
            return this;
        }

        public Builder heigth(String heigth) {
            params.heigth = heigth;
            return this;
        }

        public AdvertParams build() {
            return params;
        }

        /**
         * Replaces the construction-time merchant ID before returning.
         */
        @Override
        public AdvertParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
