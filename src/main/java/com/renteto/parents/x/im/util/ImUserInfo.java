/*
 * Groups a chat user's id, name, avatar, user type and an extra string in public fields that the
 * constructor sets together.
 */
package com.renteto.parents.x.im.util;

public class ImUserInfo {
    public String userId;
    public String userName;
    public String avatar;
    public String userType;
    public String extra;


    public ImUserInfo(String userId, String userName, String avatar, String userType, String extra) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.userType = userType;
        this.extra = extra;
    }
}
