/*
 * Holds parent, student and oto ids for a campus request in private fields that the nested builder
 * sets. The builder mutates one instance, so both build methods return the same object.
 */
package com.renteto.parents.api.params;

public class OtoCampusParams extends BaseParams {

    private String parent_id;
    private String student_id;
    private String oto_id;

    public static class Builder implements BaseBuilder<OtoCampusParams> {
        private final OtoCampusParams params;

        public Builder() {
            params = new OtoCampusParams();
        }

        public OtoCampusParams build() {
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

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        @Override
        public OtoCampusParams buildWithMerchantId(String merchant_id) {
            // Only the inherited merchant_id is set; the other fields keep whatever the setters
            // put there.
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
