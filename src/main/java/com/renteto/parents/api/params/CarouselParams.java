/*
 * Carousel request whose only content is what BaseParams sets; the Builder exists so callers can
 * keep or override the merchant ID.
 */
package com.renteto.parents.api.params;

/**
 * 轮播图
 */

public class CarouselParams extends BaseParams {

    public static class Builder implements BaseBuilder<CarouselParams> {
        private final CarouselParams params;

        public Builder() {
            params = new CarouselParams();
        }

        public CarouselParams build() {
            return params;
        }

        @Override
        public CarouselParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
