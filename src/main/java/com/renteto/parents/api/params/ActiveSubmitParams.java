/*
 * Request parameters for submitting an activity entry: applicant details such as name, sex,
 * birthday, phone, identity number, photo and video, plus activity and join-item ids and the
 * parent and creator ids. Each setter in the Builder writes one field of a single shared instance
 * and returns the builder for chaining.
 */
package com.renteto.parents.api.params;

public class ActiveSubmitParams extends BaseParams {
    private String activity_id;

    private String name;
    private String sex;
    private String birthday;
    private String photo;
    private String video;
    private String phone;
    private String identity_num;
    private String other_field;
    private String activity_join_item_ids;
    public String parent_id;
    public String creator_id;


    /**
     * Owns exactly one ActiveSubmitParams, created when the builder is; every build call hands out
     * that object, so reusing a builder changes results already returned.
     */
    public static class Builder implements BaseBuilder<ActiveSubmitParams> {
        private final ActiveSubmitParams params = new ActiveSubmitParams();

        public ActiveSubmitParams build() {
            return params;
        }

        public Builder name(String val){
            params.name = val;
            return this;
        }

        public Builder sex(String val){
            params.sex = val;
            return this;
        }

        public Builder birthday(String val){
            params.birthday = val;
            return this;
        }

        public Builder activity_id(String val){
            params.activity_id = val;
            return this;
        }

        public Builder identity_num(String val){
            params.identity_num = val;
            return this;
        }

        public Builder photo(String val){
            params.photo = val;
            return this;
        }

        public Builder phone(String val){
            params.phone = val;
            return this;
        }

        public Builder video(String val){
            params.video = val;
            return this;
        }

        public Builder activity_join_item_ids(String val){
            params.activity_join_item_ids = val;
            return this;
        }

        public Builder other_field(String val){
            params.other_field = val;
            return this;
        }


        public Builder parent_id(String val){
            params.parent_id = val;
            return this;
        }

        public Builder creator_id(String val){
            params.creator_id = val;
            return this;
        }

        /**
         * Sets merchant_id, a field inherited from BaseParams, and returns the same instance as
         * build(); calling it again overwrites the earlier value.
         */
        @Override
        public ActiveSubmitParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
