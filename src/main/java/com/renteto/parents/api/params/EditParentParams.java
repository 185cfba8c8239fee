/*
 * Carries editable profile fields for a parent, such as industry, address, birthday, names, sex,
 * phone, avatar and parent id. All are private strings written only by the nested Builder. The
 * Builder owns one instance from its constructor, and each setter writes one field and returns the
 * builder. Both build and buildWithMerchantId return that same instance; the latter sets the
 * inherited merchant id first.
 */
package com.renteto.parents.api.params;

public class EditParentParams extends BaseParams{

    /**
     * industry : 教育行业
     * birthday : 2016-05-11
     * sex : 12
     * avatar : www.baidu.com
     * parent_id : 1
     * merchant_id : 76
     */

    private String industry;
    private String address;
    private String birthday;
    /**
     * The setter for this field is spelled userName, while the field keeps the lowercase form.
     */
    private String username;
    private String name;
    /**
     * Unset fields stay null, because the builder never fills in defaults.
     */
    private String sex;
    private String phone;
    private String avatar;
    private String parent_id;

    public static class Builder implements BaseBuilder<EditParentParams> {
        private final EditParentParams params;

        public Builder() {
            params = new EditParentParams();
        }

        public EditParentParams build() {
            return params;
        }

        public Builder industry(String industry) {
            params.industry = industry;
            return this;
        }

        public Builder address(String address) {
            params.address = address;
            return this;
        }

        public Builder birthday(String birthday) {
            params.birthday = birthday;
            return this;
        }

        public Builder userName(String userName) {
            params.username = userName;
            return this;
        }

        public Builder name(String name) {
            params.name = name;
            return this;
        }

        public Builder sex(String sex) {
            params.sex = sex;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder avatar(String avatar) {
            params.avatar = avatar;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        @Override
        public EditParentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
