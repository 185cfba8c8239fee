/*
 * Maps Groups to the im_groups table for greenDAO, with eleven text columns and the text ID as
 * primary key. One column order, ID at index 0 through CREATED at 10, is shared by Properties, the
 * CREATE TABLE statement, both bind overloads and readEntity. A new column therefore has to go in
 * at the same position in all five. createTable and dropTable are static because DaoMaster and
 * MigrationHelper call them without an instance.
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
 * DAO for table "im_groups".
 */
public class GroupsDao extends AbstractDao<Groups, String> {

    /**
     * Read by name through DaoConfig; MigrationHelper only migrates a table with this exact name.
     */
    public static final String TABLENAME = "im_groups";

    /**
     * Every column, including the flags and both timestamps, is typed String, so queries on them
     * compare text, not numbers or dates.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Merchant_id = new Property(1, String.class, "merchant_id", false, "MERCHANT_ID");
        public final static Property Group_name = new Property(2, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Is_usable = new Property(4, String.class, "is_usable", false, "IS_USABLE");
        public final static Property Is_delete = new Property(5, String.class, "is_delete", false, "IS_DELETE");
        public final static Property Modifier_id = new Property(6, String.class, "modifier_id", false, "MODIFIER_ID");
        public final static Property Creator_id = new Property(7, String.class, "creator_id", false, "CREATOR_ID");
        public final static Property Modified = new Property(8, String.class, "modified", false, "MODIFIED");
        public final static Property Group_avatar = new Property(9, String.class, "group_avatar", false, "GROUP_AVATAR");
        public final static Property Created = new Property(10, String.class, "created", false, "CREATED");
    }

    public GroupsDao(DaoConfig config) {
        super(config);
    }

    public GroupsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false an existing im_groups table makes execSQL throw; DaoMaster's
        // onCreate and MigrationHelper both pass false.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"im_groups\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"MERCHANT_ID\" TEXT," +
                "\"GROUP_NAME\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"IS_USABLE\" TEXT," +
                "\"IS_DELETE\" TEXT," +
                "\"MODIFIER_ID\" TEXT," +
                "\"CREATOR_ID\" TEXT," +
                "\"MODIFIED\" TEXT," +
                "\"GROUP_AVATAR\" TEXT," +
                "\"CREATED\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes the statement throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"im_groups\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Groups entity) {
        // Binds eleven values in column order; the SQLiteStatement overload below must match it.
        Columns.bind(stmt, entity.id, entity.merchant_id, entity.group_name, entity.type, entity.is_usable, entity.is_delete, entity.modifier_id, entity.creator_id, entity.modified, entity.group_avatar, entity.created);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Groups entity) {
        Columns.bind(stmt, entity.id, entity.merchant_id, entity.group_name, entity.type, entity.is_usable, entity.is_delete, entity.modifier_id, entity.creator_id, entity.modified, entity.group_avatar, entity.created);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return Columns.text(cursor, offset);
    }

    @Override
    public Groups readEntity(Cursor cursor, int offset) {
        Groups entity = new Groups();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Groups entity, int offset) {
        // Each index is offset plus the column's ordinal; for example, group_avatar at ordinal 9
        // comes from offset + 9.
        entity.id = Columns.text(cursor, offset);
        entity.merchant_id = Columns.text(cursor, offset + 1);
        entity.group_name = Columns.text(cursor, offset + 2);
        entity.type = Columns.text(cursor, offset + 3);
        entity.is_usable = Columns.text(cursor, offset + 4);
        entity.is_delete = Columns.text(cursor, offset + 5);
        entity.modifier_id = Columns.text(cursor, offset + 6);
        entity.creator_id = Columns.text(cursor, offset + 7);
        entity.modified = Columns.text(cursor, offset + 8);
        entity.group_avatar = Columns.text(cursor, offset + 9);
        entity.created = Columns.text(cursor, offset + 10);
    }

    @Override
    protected final String updateKeyAfterInsert(Groups entity, long rowId) {
        // The caller assigns the ID, not SQLite, so rowId plays no part, and an entity inserted
        // without an id fails the NOT NULL key.
        return entity.id;
    }

    @Override
    public String getKey(Groups entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Groups entity) {
        // A Groups without an id counts as unsaved.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows readEntity to refresh a Groups object already held in the identity scope.
        return true;
    }
}
