/*
 * greenDAO access to campus_city rows, keyed by their text id. bindValues writes id and then name
 * through Columns, and readEntity reads them back starting at the cursor offset. The Properties
 * ordinals, the CREATE TABLE column order and the bind and read orders must therefore stay
 * aligned. Inserting never generates a key; the id the entity already carries is the key.
 */
package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "campus_city".
 */
public class CampusCityDao extends AbstractDao<CampusCity, String> {

    public static final String TABLENAME = "campus_city";

    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, matching the first column in CREATE TABLE and
         * the column read at the cursor offset.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public CampusCityDao(DaoConfig config) {
        super(config);
    }

    public CampusCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ID is NOT NULL. Columns leaves a null id unbound, so inserting an entity without an id
        // fails on this constraint.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"campus_city\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"campus_city\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CampusCity entity) {
        Columns.bind(stmt, entity.getId(), entity.getName());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CampusCity entity) {
        Columns.bind(stmt, entity.getId(), entity.getName());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the same first column that readEntity puts into id.
        return Columns.text(cursor, offset);
    }

    @Override
    public CampusCity readEntity(Cursor cursor, int offset) {
        CampusCity entity = new CampusCity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CampusCity entity, int offset) {
        // Reading is relative to offset, so this also works when these columns follow others in a
        // wider row: id at offset, name at offset + 1.
        entity.setId(Columns.text(cursor, offset));
        entity.setName(Columns.text(cursor, offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(CampusCity entity, long rowId) {
        // Returns the entity's own text id, not the SQLite row id, because the key is never
        // generated.
        return entity.getId();
    }

    @Override
    public String getKey(CampusCity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CampusCity entity) {
        // Throws NullPointerException for a null entity, whereas getKey returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
