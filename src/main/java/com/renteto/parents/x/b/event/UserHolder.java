/*
 * Wraps one User object in a public field for passing around.
 */
package com.renteto.parents.x.b.event;

import com.renteto.parents.api.dao.User;

public class UserHolder {
    public User user;

    public UserHolder(User user){
        this.user = user;
    }
}
