/*
 * greenDAO access to category rows, keyed by their text id. bindValues writes id, name and level
 * through Columns at indexes 1 to 3, and readEntity reads them back at offset, offset + 1 and
 * offset + 2. The Properties ordinals, the CREATE TABLE order and both of these methods must stay
 * in step. Inserting never generates a key; the entity's id is the key.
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
 * DAO for table "category".
 */
public class CategoryDao extends AbstractDao<Category, String> {

    public static final String TABLENAME = "category";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Ordinal 2 matches LEVEL's position in CREATE TABLE and the read at offset + 2 in
         * readEntity.
         */
        public final static Property Level = new Property(2, String.class, "level", false, "LEVEL");
    }

    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ID is NOT NULL, so an entity whose id is null, which Columns leaves unbound, cannot be
        // inserted; a null name or level is simply stored as NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"category\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT," +
                "\"LEVEL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"category\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Binds id to index 1, name to 2 and level to 3, in the same order as the columns in
        // createTable.
        Columns.bind(stmt, entity.getId(), entity.getName(), entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        Columns.bind(stmt, entity.getId(), entity.getName(), entity.getLevel());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, the same one readEntity puts into id.
        return Columns.text(cursor, offset);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        Category entity = new Category();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Positions are relative to offset, so these columns can sit after others in a joined row.
        entity.setId(Columns.text(cursor, offset));
        entity.setName(Columns.text(cursor, offset + 1));
        entity.setLevel(Columns.text(cursor, offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(Category entity, long rowId) {
        // The key is the entity's own text id, not the SQLite row id.
        return entity.getId();
    }

    @Override
    public String getKey(Category entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Category entity) {
        // Throws NullPointerException for a null entity, whereas getKey returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
