package com.renteto.parents.api.dao.core;

import android.content.Context;

import com.renteto.parents.api.dao.DaoMaster;
import com.renteto.parents.api.dao.DaoSession;
import com.renteto.parents.x.wrapper.ParentApplication;

/**
 * Holds the app's database session. init opens the database; the session is opened on first use
 * when init has not run.
 */
public class DbCoreManager {
    private static final String DB_NAME = "parents.db";
    private static DaoSession daoSession;

    /**
     * Each call opens a new session, replacing the previous one and its identity scopes.
     */
    public static synchronized void init(Context context) {
        daoSession = new DaoMaster(new DBOpenHelper(context, DB_NAME).getWritableDb()).newSession();
    }

    public static synchronized DaoSession getDaoSession() {
        // Falls back to the application context when init has not run.
        if (daoSession == null) init(ParentApplication.getApplication());
        return daoSession;
    }
}
