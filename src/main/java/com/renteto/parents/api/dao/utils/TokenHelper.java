package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.core.BaseDbHelper;

import org.greenrobot.greendao.a_2;

/**
 * Key type is Void, so Token rows are handled without a typed primary key through this helper.
 */
public class TokenHelper extends BaseDbHelper<Token,Void> {

    public TokenHelper(a_2 db) {
        super(db);
    }

}
