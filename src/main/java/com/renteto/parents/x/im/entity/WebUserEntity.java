/*
 * Read-only parent id, name and avatar. Nothing here sets them, so the getters return null until
 * the fields are filled from outside.
 */
package com.renteto.parents.x.im.entity;

/**
 * @描述 网页对话按钮回传的用户
 */
public class WebUserEntity {
    private String parent_id;
    private String name;
    private String avatar;

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
