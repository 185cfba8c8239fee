/*
 * Subclasses BaseDbHelper for Friend entities, passing the supplied greenDAO AbstractDao unchanged
 * to the base constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class FriendHelper extends BaseDbHelper<Friend,String> {

    public FriendHelper(AbstractDao db) {
        super(db);
    }

}
