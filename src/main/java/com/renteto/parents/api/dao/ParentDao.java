/*
 * Maps Parent to the parent table for greenDAO. Parent's fields are private, so unlike the group
 * DAOs this one reads and writes them through getters and setters. Properties, the CREATE TABLE
 * statement, both bind overloads and readEntity share the column order ID, USERNAME, NAME, PHONE,
 * AVATAR, SEX, BIRTHDAY, ADDRESS, INDUSTRY. The text ID is the primary key, so an insertOrReplace
 * with the same id replaces the earlier row.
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
 * DAO for table "parent".
 */
public class ParentDao extends AbstractDao<Parent, String> {

    /**
     * DaoConfig reads this by name, and it must equal the table name used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "parent";

    public static class Properties {
        /**
         * This is the only property marked as key (true); greenDAO builds its key-based statements
         * from it.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        /**
         * sex and birthday are stored as the text given, with no conversion.
         */
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Industry = new Property(8, String.class, "industry", false, "INDUSTRY");
    }

    public ParentDao(DaoConfig config) {
        super(config);
    }

    public ParentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // MigrationHelper invokes this by reflection, so it must stay public static with
        // parameters (Database, boolean).
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"parent\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"USERNAME\" TEXT," +
                "\"NAME\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"SEX\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"INDUSTRY\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"parent\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Parent entity) {
        // Binds nine getters in column order; the SQLiteStatement overload must bind the same
        // sequence.
        Columns.bind(stmt, entity.getId(), entity.getUsername(), entity.getName(), entity.getPhone(), entity.getAvatar(), entity.getSex(), entity.getBirthday(), entity.getAddress(), entity.getIndustry());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Parent entity) {
        Columns.bind(stmt, entity.getId(), entity.getUsername(), entity.getName(), entity.getPhone(), entity.getAvatar(), entity.getSex(), entity.getBirthday(), entity.getAddress(), entity.getIndustry());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the ID from the first column of this entity's block in the cursor.
        return Columns.text(cursor, offset);
    }

    @Override
    public Parent readEntity(Cursor cursor, int offset) {
        Parent entity = new Parent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Parent entity, int offset) {
        // Each index is offset plus the ordinal; for example, industry at ordinal 8 is read at
        // offset + 8.
        entity.setId(Columns.text(cursor, offset));
        entity.setUsername(Columns.text(cursor, offset + 1));
        entity.setName(Columns.text(cursor, offset + 2));
        entity.setPhone(Columns.text(cursor, offset + 3));
        entity.setAvatar(Columns.text(cursor, offset + 4));
        entity.setSex(Columns.text(cursor, offset + 5));
        entity.setBirthday(Columns.text(cursor, offset + 6));
        entity.setAddress(Columns.text(cursor, offset + 7));
        entity.setIndustry(Columns.text(cursor, offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(Parent entity, long rowId) {
        // The key is the parent's own id text, so the SQLite rowId returned by the insert is not
        // used.
        return entity.getId();
    }

    @Override
    public String getKey(Parent entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Parent entity) {
        // A null entity throws here, whereas getKey above returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO load row data into a Parent it already caches.
        return true;
    }
}
