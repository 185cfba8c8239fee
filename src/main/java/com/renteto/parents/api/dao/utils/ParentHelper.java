/*
 * Subclasses BaseDbHelper for Parent entities, handing the given greenDAO AbstractDao unchanged to
 * the base constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class ParentHelper extends BaseDbHelper<Parent,String> {

    public ParentHelper(AbstractDao db) {
        super(db);
    }

}
