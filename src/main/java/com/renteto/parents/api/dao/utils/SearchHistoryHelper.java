/*
 * Subclasses BaseDbHelper for SearchHistory entities, typed with String, passing the given
 * greenDAO AbstractDao to the base constructor.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class SearchHistoryHelper extends BaseDbHelper<SearchHistory,String> {

    public SearchHistoryHelper(AbstractDao db) {
        super(db);
    }

}
