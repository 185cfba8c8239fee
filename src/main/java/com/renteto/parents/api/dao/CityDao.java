/*
 * greenDAO access to city rows, keyed by their text id. bindValues writes id, name, parent_id and
 * level through Columns at indexes 1 to 4, and readEntity reads them back from offset to offset +
 * 3. The Properties ordinals, the CREATE TABLE order and both of these methods must stay aligned.
 * Inserting never generates a key; the entity's own id is the key.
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
 * DAO for table "city", filled from the bundled cities.json.
 */
public class CityDao extends AbstractDao<City, String> {

    public static final String TABLENAME = "city";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Ordinal 2 matches PARENT_ID's position in CREATE TABLE and the read at offset + 2.
         */
        public final static Property Parent_id = new Property(2, String.class, "parent_id", false, "PARENT_ID");
        public final static Property Level = new Property(3, String.class, "level", false, "LEVEL");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ID is NOT NULL, so an entity with a null id cannot be inserted; the other three columns
        // accept NULL, which Columns stores for null values.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"city\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT," +
                "\"PARENT_ID\" TEXT," +
                "\"LEVEL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"city\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Binds id to index 1, name to 2, parent_id to 3 and level to 4, following the column
        // order in createTable.
        Columns.bind(stmt, entity.getId(), entity.getName(), entity.getParent_id(), entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        Columns.bind(stmt, entity.getId(), entity.getName(), entity.getParent_id(), entity.getLevel());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, the same one readEntity puts into id.
        return Columns.text(cursor, offset);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Positions are relative to offset, so these columns can follow others in a joined row: id
        // at offset through level at offset + 3.
        entity.setId(Columns.text(cursor, offset));
        entity.setName(Columns.text(cursor, offset + 1));
        entity.setParent_id(Columns.text(cursor, offset + 2));
        entity.setLevel(Columns.text(cursor, offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(City entity, long rowId) {
        // The key is the entity's own text id, not the SQLite row id.
        return entity.getId();
    }

    @Override
    public String getKey(City entity) {
        // Returns null for a null entity, whereas hasKey would throw.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(City entity) {
        // Throws NullPointerException for a null entity, and reports false only when the id is
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
