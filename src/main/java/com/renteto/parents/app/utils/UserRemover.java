/*
 * Deletes a user row through the DAO session, then posts a UserHolder event carrying that user.
 * Because the delete runs first, subscribers get the event after the row is gone.
 */
package com.renteto.parents.app.utils;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.UserHolder;

public class UserRemover {

    public static void deleteUser(User user) {
        DbCoreManager.getDaoSession().getUserDao().delete(user);
        EventBus.post(new UserHolder(user));
    }
}
