/*
 * Sets up the greenDAO schema for eleven entity tables. Static helpers create or drop every table,
 * and the constructor registers each DAO class so that a config exists for it. newSession hands
 * those configs to a DaoSession. OpenHelper ties the schema to SQLiteOpenHelper's versioning: on a
 * fresh database it calls createAllTables, and it passes SCHEMA_VERSION just as the master does.
 */
package com.renteto.parents.api.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the schema: creates and drops all tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes the open helper run its upgrade path on databases created at a lower
     * version; OpenHelper and the master both read it.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Each DAO's createTable runs in turn; with ifNotExists false the first table that already
     * exists throws, and the tables after it are not created.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CampusCityDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        FriendDao.createTable(db, ifNotExists);
        GroupMemberDao.createTable(db, ifNotExists);
        GroupsDao.createTable(db, ifNotExists);
        ParentDao.createTable(db, ifNotExists);
        RongTokenDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        TokenDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CampusCityDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        FriendDao.dropTable(db, ifExists);
        GroupMemberDao.dropTable(db, ifExists);
        GroupsDao.dropTable(db, ifExists);
        ParentDao.dropTable(db, ifExists);
        RongTokenDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        TokenDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the Android database in greenDAO's Database interface so both constructors share one
     * path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass builds one DaoConfig per DAO class into daoConfigMap; a DAO left out here
     * has no config, and DaoSession fails when it looks one up.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CampusCityDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(FriendDao.class);
        registerDaoClass(GroupMemberDao.class);
        registerDaoClass(GroupsDao.class);
        registerDaoClass(ParentDao.class);
        registerDaoClass(RongTokenDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(TokenDao.class);
        registerDaoClass(UserDao.class);
    }

    /**
     * Session scope caches loaded entities by key, so two loads of the same key in one session
     * return the same object.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables on first open; subclasses decide what an upgrade does. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false is enough here because onCreate runs only on a database that has no
            // tables yet.
            createAllTables(db, false);
        }
    }
}
