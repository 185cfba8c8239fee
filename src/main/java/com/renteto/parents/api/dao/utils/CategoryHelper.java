/*
 * Subclasses BaseDbHelper for Category entities, handing the supplied greenDAO AbstractDao
 * directly to the base constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class CategoryHelper extends BaseDbHelper<Category,String> {

    public CategoryHelper(AbstractDao db) {
        super(db);
    }

}
