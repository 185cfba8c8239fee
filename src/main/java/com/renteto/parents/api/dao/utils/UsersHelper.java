/*
 * Subclasses BaseDbHelper for User entities, passing the supplied greenDAO AbstractDao to the base
 * constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class UsersHelper extends BaseDbHelper<User,String> {

    public UsersHelper(AbstractDao db) {
        super(db);
    }

}
