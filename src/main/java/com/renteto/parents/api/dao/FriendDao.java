/*
 * Persists Friend entities in the SQLite table im_friend through greenDAO's AbstractDao, keyed by
 * the string id column. The static createTable and dropTable set up or remove the schema.
 * bindValues copies an entity's nine fields into statement parameters 1 to 9. readEntity builds or
 * refills an entity from cursor columns offset to offset+8. Properties, the CREATE TABLE column
 * list, the bind indices and the cursor offsets all use one column order, so a column that is
 * added or moved must change in all four places together.
 */
package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "im_friend".
*/
public class FriendDao extends AbstractDao<Friend, String> {

    public static final String TABLENAME = "im_friend";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which equals its cursor offset and
         * is one less than its bind index. The true flag marks Id as the primary key, and the last
         * argument is the SQL column name used in queries.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property EmpId = new Property(1, String.class, "empId", false, "EMP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property PortraitUri = new Property(3, String.class, "portraitUri", false, "PORTRAIT_URI");
        public final static Property DisplayName = new Property(4, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property IsSelect = new Property(6, String.class, "isSelect", false, "IS_SELECT");
        public final static Property UserType = new Property(7, String.class, "userType", false, "USER_TYPE");
        public final static Property MerchantId = new Property(8, String.class, "merchantId", false, "MERCHANT_ID");
    }


    public FriendDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Also takes the session and hands it to the base class; the one-argument form passes none.
     */
    public FriendDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "im_friend", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT and only ID is NOT NULL, so any other Friend field may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"im_friend\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"EMP_ID\" TEXT," + // 1: empId
                "\"NAME\" TEXT," + // 2: name
                "\"PORTRAIT_URI\" TEXT," + // 3: portraitUri
                "\"DISPLAY_NAME\" TEXT," + // 4: displayName
                "\"PHONE\" TEXT," + // 5: phone
                "\"IS_SELECT\" TEXT," + // 6: isSelect
                "\"USER_TYPE\" TEXT," + // 7: userType
                "\"MERCHANT_ID\" TEXT);"); // 8: merchantId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "im_friend", which fails if the table is
        // missing; true adds IF EXISTS to tolerate that.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"im_friend\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // Statements are reused across entities and SQLite keeps bindings until they are cleared.
        // Clearing first makes each field skipped below for being null read as NULL rather than as
        // the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based: id at ordinal 0 goes to parameter 1, empId at 1 to
            // parameter 2, and so on up to merchantId at 8, which goes to parameter 9.
            stmt.bindString(1, id);
        }
 
        String empId = entity.getEmpId();
        if (empId != null) {
            stmt.bindString(2, empId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String portraitUri = entity.getPortraitUri();
        if (portraitUri != null) {
            stmt.bindString(4, portraitUri);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindString(7, isSelect);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(8, userType);
        }
 
        String merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindString(9, merchantId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for the Android SQLiteStatement type; the
     * two must stay identical or rows written through each path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String empId = entity.getEmpId();
        if (empId != null) {
            stmt.bindString(2, empId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String portraitUri = entity.getPortraitUri();
        if (portraitUri != null) {
            stmt.bindString(4, portraitUri);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindString(7, isSelect);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(8, userType);
        }
 
        String merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindString(9, merchantId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of cursor columns, so it is read at
        // offset + 0; a SQL NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 through 8, and each column is checked with isNull so
        // that a SQL NULL maps to a Java null.
        Friend entity = new Friend( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // empId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // portraitUri
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // displayName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isSelect
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // merchantId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor form.
        // Every field is overwritten, including being set to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEmpId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortraitUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSelect(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMerchantId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Friend entity, long rowId) {
        // The key is the string id that the caller set before the insert, so the SQLite rowId is
        // not used as the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Friend entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Friend entity) {
        // An entity counts as keyed only when its id is non-null; unlike getKey, this method
        // requires the entity itself to be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that Friend instances may be refilled in place, as
        // the three-argument readEntity does.
        return true;
    }
    
}
