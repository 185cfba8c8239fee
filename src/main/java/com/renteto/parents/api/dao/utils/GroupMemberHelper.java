package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.a_2;

/**
 * Binds the GroupMember entity with String keys to the shared BaseDbHelper operations over the
 * given session.
 */
public class GroupMemberHelper extends BaseDbHelper<GroupMember,String> {

    public GroupMemberHelper(a_2 db) {
        super(db);
    }

}
