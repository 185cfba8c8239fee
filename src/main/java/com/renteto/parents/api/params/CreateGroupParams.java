/*
 * Requests creation of a chat group for a course, carrying the creator's ID, name, role and
 * avatar, a type, a group name and the member list packed into user_info. All fields are public,
 * so they may be set directly or through the Builder, whose setters copy each argument unchanged.
 * user_info is one string holding several members, so the caller must join them with the
 * separators the field note describes before passing it in.
 */
package com.renteto.parents.api.params;

/**
 * 创建课程的群
 */

public class CreateGroupParams extends BaseParams {

    public String user_id;//    user_id	是	STRING	用户ID(创建者身份信息)
    public String user_name;//    user_name	是	STRING	用户姓名
    public String user_type;//    user_type	是	STRING	用户角色类型：teacher 老师；parent 家长
    public String user_avatar; //    用户头像				String 头像地址
    public String type;// REGULAR_POINT  定时+定点 优先
    public String group_name;
    public String user_info;    //		    String  群成员信息集合 user_id+”,”+ user_name+” , -“ + user_info + “-” 、           用分割符号 -  分隔多个用户信息
    /**
     * goods_id has no Builder method; set it on the public field.
     */
    public String goods_id;

    public static class Builder implements BaseBuilder<CreateGroupParams> {
        private final CreateGroupParams params;

        public Builder() {
            params = new CreateGroupParams();
        }

        public Builder userId(String user_id) {
            params.user_id = user_id;
            return this;
        }

        public Builder userName(String user_name) {
            params.user_name = user_name;
            return this;
        }

        /**
         * Takes the role as free text; nothing here limits it to the values the field note lists.
         */
        public Builder userType(String user_type) {
            params.user_type = user_type;
            return this;
        }


        public Builder userAvatar(String user_avatar) {
            params.user_avatar = user_avatar;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public Builder groupName(String group_name) {
            params.group_name = group_name;
            return this;
        }

        public Builder userInfo(String user_info) {
            params.user_info = user_info;
            return this;
        }

        public CreateGroupParams build() {
            return params;
        }

        @Override
        public CreateGroupParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
