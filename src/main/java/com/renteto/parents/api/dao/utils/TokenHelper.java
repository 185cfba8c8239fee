/*
 * Binds Token entities to BaseDbHelper with Void, not String, as its second type argument.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.AbstractDao;

public class TokenHelper extends BaseDbHelper<Token,Void> {

    public TokenHelper(AbstractDao db) {
        super(db);
    }

}
