/*
 * Subclasses BaseDbHelper for Groups entities, passing the supplied greenDAO AbstractDao straight
 * to the base constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class GroupsHelper extends BaseDbHelper<Groups, String> {

    public GroupsHelper(AbstractDao db) {
        super(db);
    }
}
