/*
 * Subclasses BaseDbHelper for GroupMember entities, forwarding the given greenDAO AbstractDao
 * unchanged to the base constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class GroupMemberHelper extends BaseDbHelper<GroupMember,String> {

    public GroupMemberHelper(AbstractDao db) {
        super(db);
    }

}
