/*
 * Persists SearchHistory entities in the table search_history through greenDAO's AbstractDao,
 * keyed by the string id column. The columns type, createdTime and loginFlag are INTEGER NOT NULL
 * and backed by Java primitives, so they are bound and read without null checks. The TEXT columns
 * id, owner and condition are null-checked. Properties, the CREATE TABLE list, bind indices 1 to 6
 * and cursor offsets 0 to 5 share one column order that must change together.
 */
package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "search_history".
*/
public class SearchHistoryDao extends AbstractDao<SearchHistory, String> {

    public static final String TABLENAME = "search_history";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Owner = new Property(1, String.class, "owner", false, "OWNER");
        /**
         * int.class and long.class mark these properties as primitives that cannot be null,
         * matching the NOT NULL columns below.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Condition = new Property(3, String.class, "condition", false, "CONDITION");
        public final static Property CreatedTime = new Property(4, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property LoginFlag = new Property(5, int.class, "loginFlag", false, "LOGIN_FLAG");
    }


    public SearchHistoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the primary key. TYPE, CREATED_TIME and LOGIN_FLAG reject NULL, so every row
        // carries numbers for them, which are 0 when the entity never set them.
        db.execSQL("CREATE TABLE " + constraint + "\"search_history\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"OWNER\" TEXT," + // 1: owner
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"CONDITION\" TEXT," + // 3: condition
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 4: createdTime
                "\"LOGIN_FLAG\" INTEGER NOT NULL );"); // 5: loginFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"search_history\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing first stops a null owner or condition from keeping the previous entity's value
        // on a reused statement. The integer slots are overwritten on every call anyway.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
        // type is an int widened to long for bindLong, so type 2 binds as 2L. No null check is
        // needed because a primitive cannot be null.
        stmt.bindLong(3, entity.getType());
 
        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(4, condition);
        }
        stmt.bindLong(5, entity.getCreatedTime());
        stmt.bindLong(6, entity.getLoginFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
        stmt.bindLong(3, entity.getType());
 
        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(4, condition);
        }
        stmt.bindLong(5, entity.getCreatedTime());
        stmt.bindLong(6, entity.getLoginFlag());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the id column at offset + 0; a NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // Integer columns are read directly with getInt and getLong, with no isNull check, because
        // their NOT NULL constraints keep them from being NULL.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // owner
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // condition
            cursor.getLong(offset + 4), // createdTime
            cursor.getInt(offset + 5) // loginFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOwner(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setCondition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedTime(cursor.getLong(offset + 4));
        entity.setLoginFlag(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The key is the string id set by the caller, so the insert rowId is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchHistory entity) {
        // An entity counts as keyed only with a non-null id; here the entity itself must also be
        // non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
