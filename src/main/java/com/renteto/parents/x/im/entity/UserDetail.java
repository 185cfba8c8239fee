/*
 * Sender record whose id, name and portrait are set once in the constructor and never changed.
 * Only the name has a getter.
 */
package com.renteto.parents.x.im.entity;

/**
 * @描述 消息携带的发送者信息，序列化后即融云消息里的 user 字段 {"id","name","portrait"}
 */
public class UserDetail {
    private String id;
    private String name;
    private String portrait;

    public UserDetail(String id, String name, String portrait) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }
}
