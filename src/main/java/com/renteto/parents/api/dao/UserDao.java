/*
 * Maps the User entity to the "db_user" table, where PHONE is a TEXT primary key that also serves
 * as the DAO's String key. bindValues writes phone at bind index 1 and userName at 2. readEntity
 * and readKey read them from cursor columns offset+0 and offset+1, following the ordinals in
 * Properties. After an insert the key is the entity's own phone, so the SQLite rowId is not used.
 */
package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "db_user";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks phone as the primary key, and its ordinal 0 gives bind index 1 and
         * cursor column offset+0.
         */
        public final static Property Phone = new Property(0, String.class, "phone", true, "PHONE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
    }


    public UserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The phone column is TEXT PRIMARY KEY NOT NULL, so a row with a null phone is rejected
        // and a second row with an existing phone violates the key. USER_NAME may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"db_user\" (" + //
                "\"PHONE\" TEXT PRIMARY KEY NOT NULL ," + // 0: phone
                "\"USER_NAME\" TEXT);"); // 1: userName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"db_user\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clears bindings left by earlier use of the statement so that a null field ends up as SQL
        // NULL.
        stmt.clearBindings();
 
        String phone = entity.getPhone();
        if (phone != null) {
            // A null phone leaves parameter 1 unbound, which is written as NULL and then refused
            // by the NOT NULL constraint.
            stmt.bindString(1, phone);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(1, phone);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the phone column itself. A NULL value there comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order: phone, then userName.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // phone
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes both fields of an existing User in place.
        entity.setPhone(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // The key is the phone already set on the entity, so rowId is ignored. For example,
        // inserting phone "123" yields key "123" whatever the rowId is.
        return entity.getPhone();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPhone();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(User entity) {
        // Unlike getKey, there is no null check here, so the entity passed in must be non-null.
        return entity.getPhone() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
