/*
 * Subclasses BaseDbHelper for CampusCity entities, passing the given greenDAO AbstractDao straight
 * to the base constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class CampusCityHelper extends BaseDbHelper<CampusCity,String> {

    public CampusCityHelper(AbstractDao db) {
        super(db);
    }

}
