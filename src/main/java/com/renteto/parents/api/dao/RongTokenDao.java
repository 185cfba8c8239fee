/*
 * Persists RongToken entities in the table rong_token through greenDAO's AbstractDao. The table
 * has no primary key, only two nullable TEXT columns, so the key type is Void. readKey, getKey and
 * updateKeyAfterInsert all return null, and hasKey returns false. bindValues writes rongToken and
 * userId to parameters 1 and 2, and readEntity reads them from offsets 0 and 1 in the same order.
 */
package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "rong_token".
*/
public class RongTokenDao extends AbstractDao<RongToken, Void> {

    public static final String TABLENAME = "rong_token";

    /**
     * Properties of entity RongToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the CREATE TABLE order; the false flags mean neither column is a
         * primary key.
         */
        public final static Property RongToken = new Property(0, String.class, "rongToken", false, "RONG_TOKEN");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
    }


    public RongTokenDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RongTokenDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither column is NOT NULL or unique, so duplicate rows and all-NULL rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"rong_token\" (" + //
                "\"RONG_TOKEN\" TEXT," + // 0: rongToken
                "\"USER_ID\" TEXT);"); // 1: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rong_token\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RongToken entity) {
        // Clearing first stops a null field from keeping the previous entity's bound value on a
        // reused statement.
        stmt.clearBindings();
 
        String rongToken = entity.getRongToken();
        if (rongToken != null) {
            stmt.bindString(1, rongToken);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RongToken entity) {
        stmt.clearBindings();
 
        String rongToken = entity.getRongToken();
        if (rongToken != null) {
            stmt.bindString(1, rongToken);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, whatever the offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RongToken readEntity(Cursor cursor, int offset) {
        RongToken entity = new RongToken( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // rongToken
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RongToken entity, int offset) {
        entity.setRongToken(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RongToken entity, long rowId) {
        // The insert rowId is discarded because the entity has no key field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RongToken entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RongToken entity) {
        // Always false, so the base class sees every RongToken as having no key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
