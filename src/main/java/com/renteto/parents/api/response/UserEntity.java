/*
 * Standalone record that does not extend BaseResponse. user_id is a long, and follow and
 * user_verified are primitive booleans that default to false.
 */
package com.renteto.parents.api.response;

public class UserEntity {
    public long user_id;
    public String name;
    public String description;
    public String avatar_url;
    public int follower_count;
    public boolean follow;
    public boolean user_verified;
    public String verified_content;
    public String user_auth_info;
}
