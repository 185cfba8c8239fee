/*
 * Maps GroupMember to the im_group_member table for greenDAO. Properties, the CREATE TABLE column
 * list, both bindValues overloads and readEntity all use one column order, ID through STUDENTS at
 * indexes 0 to 7, and the text ID column is the key. DaoMaster and MigrationHelper call
 * createTable and dropTable statically, and greenDAO's config reads TABLENAME and Properties from
 * this class.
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
 * DAO for table "im_group_member".
 */
public class GroupMemberDao extends AbstractDao<GroupMember, String> {

    /**
     * DaoConfig reads this field by name, and MigrationHelper builds its temp table name from it.
     */
    public static final String TABLENAME = "im_group_member";

    /**
     * Ordinals must run from 0 to 7 without gaps and match the column positions below, because
     * greenDAO uses them as cursor indexes.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property User_name = new Property(2, String.class, "user_name", false, "USER_NAME");
        public final static Property User_avatar = new Property(3, String.class, "user_avatar", false, "USER_AVATAR");
        public final static Property User_type = new Property(4, String.class, "user_type", false, "USER_TYPE");
        public final static Property Duty_type = new Property(5, String.class, "duty_type", false, "DUTY_TYPE");
        public final static Property Merchant_id = new Property(6, String.class, "merchant_id", false, "MERCHANT_ID");
        public final static Property Students = new Property(7, String.class, "students", false, "STUDENTS");
    }

    public GroupMemberDao(DaoConfig config) {
        super(config);
    }

    public GroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // MigrationHelper finds this method by reflection with exactly a (Database, boolean)
        // signature, so renaming it or changing its parameters breaks migration.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"im_group_member\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"USER_ID\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"USER_AVATAR\" TEXT," +
                "\"USER_TYPE\" TEXT," +
                "\"DUTY_TYPE\" TEXT," +
                "\"MERCHANT_ID\" TEXT," +
                "\"STUDENTS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"im_group_member\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMember entity) {
        // Values are bound in column order, and the DatabaseStatement and SQLiteStatement
        // overloads must stay identical.
        Columns.bind(stmt, entity.id, entity.user_id, entity.user_name, entity.user_avatar, entity.user_type, entity.duty_type, entity.merchant_id, entity.students);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMember entity) {
        Columns.bind(stmt, entity.id, entity.user_id, entity.user_name, entity.user_avatar, entity.user_type, entity.duty_type, entity.merchant_id, entity.students);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is the first of
        // them.
        return Columns.text(cursor, offset);
    }

    @Override
    public GroupMember readEntity(Cursor cursor, int offset) {
        GroupMember entity = new GroupMember();
        // Fills a new object through the overload below, which greenDAO also calls to refresh an
        // object already in the identity scope.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupMember entity, int offset) {
        entity.id = Columns.text(cursor, offset);
        entity.user_id = Columns.text(cursor, offset + 1);
        entity.user_name = Columns.text(cursor, offset + 2);
        entity.user_avatar = Columns.text(cursor, offset + 3);
        entity.user_type = Columns.text(cursor, offset + 4);
        entity.duty_type = Columns.text(cursor, offset + 5);
        entity.merchant_id = Columns.text(cursor, offset + 6);
        entity.students = Columns.text(cursor, offset + 7);
    }

    @Override
    protected final String updateKeyAfterInsert(GroupMember entity, long rowId) {
        // The key is the entity's own ID text, so the SQLite rowId is not used.
        return entity.id;
    }

    @Override
    public String getKey(GroupMember entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(GroupMember entity) {
        // Throws on a null entity, whereas getKey returns null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh and update entities in place.
        return true;
    }
}
