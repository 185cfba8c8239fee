/*
 * Maps the Token entity to the "token" table, which has two nullable TEXT columns and no primary
 * key, so the DAO is keyed by Void. Writes go through bindValues, which puts token_key at bind
 * index 1 and token_val at 2. Reads go through readEntity, which takes them from cursor columns
 * offset+0 and offset+1. Both follow the ordinals in Properties. Because no column is a key,
 * readKey, getKey and updateKeyAfterInsert return null and hasKey is false for every entity, so a
 * single row cannot be addressed by key.
 */
package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class TokenDao extends AbstractDao<Token, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "token";

    /**
     * Properties of entity Token.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties this column to bind index 1 and cursor column offset+0. The false flag
         * marks it as not a primary key.
         */
        public final static Property Token_key = new Property(0, String.class, "token_key", false, "TOKEN_KEY");
        public final static Property Token_val = new Property(1, String.class, "token_val", false, "TOKEN_VAL");
    }


    public TokenDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TokenDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "token", so
        // repeated calls do not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE, so the table itself accepts several rows
        // with the same TOKEN_KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"token\" (" + //
                "\"TOKEN_KEY\" TEXT," + // 0: token_key
                "\"TOKEN_VAL\" TEXT);"); // 1: token_val
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "token", while false makes the
        // statement fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"token\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Token entity) {
        // Clearing first matters because a statement may be reused. A field that is null here is
        // simply not bound, and it must not keep the previous entity's value: an unbound parameter
        // is written as SQL NULL.
        stmt.clearBindings();
 
        String token_key = entity.getToken_key();
        if (token_key != null) {
            // Bind indexes are 1-based, one above the property ordinal.
            stmt.bindString(1, token_key);
        }
 
        String token_val = entity.getToken_val();
        if (token_val != null) {
            stmt.bindString(2, token_val);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Token entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement
        // path.
        stmt.clearBindings();
 
        String token_key = entity.getToken_key();
        if (token_key != null) {
            stmt.bindString(1, token_key);
        }
 
        String token_val = entity.getToken_val();
        if (token_val != null) {
            stmt.bindString(2, token_val);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so nothing is read and the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Token readEntity(Cursor cursor, int offset) {
        // The offset lets these columns be read when they do not start at column 0 of the cursor.
        // The isNull checks keep SQL NULL as Java null rather than calling getString on it.
        Token entity = new Token( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // token_key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // token_val
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Token entity, int offset) {
        // Overwrites both fields of an existing instance in place instead of building a new one.
        entity.setToken_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken_val(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Token entity, long rowId) {
        // The rowId is ignored because there is no key field to fill in after an insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Token entity) {
        // Returns null for any entity, since Token carries no key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Token entity) {
        // False for every entity, because there is no key field to check.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
