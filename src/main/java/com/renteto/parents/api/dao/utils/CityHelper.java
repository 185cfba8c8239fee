/*
 * Subclasses BaseDbHelper for City entities, forwarding the given greenDAO AbstractDao to the base
 * constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class CityHelper extends BaseDbHelper<City,String> {

    public CityHelper(AbstractDao db) {
        super(db);
    }

}
