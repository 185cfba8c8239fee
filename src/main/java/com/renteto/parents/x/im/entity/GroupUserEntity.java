/*
 * Copies a Friend's id, name, portrait URI and user type into snake_case fields at construction,
 * and they stay fixed because the class has no setters or getters.
 */
package com.renteto.parents.x.im.entity;

import com.renteto.parents.api.dao.Friend;

/**
 * @描述 群成员实体类
 */
public class GroupUserEntity {
    private String user_id;
    private String user_name;
    private String user_avatar;
    private String user_type;

    public GroupUserEntity(Friend userEntity) {
        this.user_id = userEntity.getId();
        this.user_name = userEntity.getName();
        this.user_avatar = userEntity.getPortraitUri();
        this.user_type = userEntity.getUserType();
    }
}
