/*
 * Checks payment status using a serial number plus two result values, zfb_result_status and
 * zfb_result_string. All three fields are public strings, so they can be set directly or through
 * the chained Builder, which copies each argument unchanged and returns itself. build keeps the
 * default merchant ID, and buildWithMerchantId overwrites it on the same object.
 */
package com.renteto.parents.api.params;

public class CheckPayStatusParams extends BaseParams {
    public String serial_number;
    public String zfb_result_status;
    public String zfb_result_string;

    public static class Builder implements BaseBuilder<CheckPayStatusParams> {
        private final CheckPayStatusParams params;

        public Builder() {
            params = new CheckPayStatusParams();
        }

        public Builder serialNumber(String serial_number) {
            params.serial_number = serial_number;
            return this;
        }

        public Builder zfbResultStatus(String zfb_result_status) {
            params.zfb_result_status = zfb_result_status;
            return this;
        }

        public Builder zfResultString(String zfb_result_string) {
            params.zfb_result_string = zfb_result_string;
            return this;
        }

        public CheckPayStatusParams build() {
            return params;
        }

        @Override
        public CheckPayStatusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
