/*
 * Gathers the values for an oto submit request as private strings: parent id, oto id, oto_son_id,
 * teaching mode, class hour and money. Each builder setter writes one field and returns the
 * builder. The finishing methods return that same instance, buildWithMerchantId after setting the
 * inherited merchant_id.
 */
package com.renteto.parents.api.params;

public class OtoSubmitListParams extends BaseParams {

    private String parent_id;
    private String oto_id;
    private String oto_son_id;
    private String teaching_mode;
    private String class_hour;
    private String money;

    public static class Builder implements BaseBuilder<OtoSubmitListParams> {
        private final OtoSubmitListParams params;

        public Builder() {
            params = new OtoSubmitListParams();
        }

        public OtoSubmitListParams build() {
            return params;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder otoId(String otoId) {
            params.oto_id = otoId;
            return this;
        }

        public Builder otoSonId(String otoSonId) {
            params.oto_son_id = otoSonId;
            return this;
        }

        public Builder teachingMode(String teachingMode) {
            params.teaching_mode = teachingMode;
            return this;
        }

        public Builder classHour(String classHour) {
            params.class_hour = classHour;
            return this;
        }

        /**
         * money is passed and kept as a string, so its format is neither checked nor converted
         * here.
         */
        public Builder money(String money) {
            params.money = money;
            return this;
        }

        @Override
        public OtoSubmitListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
