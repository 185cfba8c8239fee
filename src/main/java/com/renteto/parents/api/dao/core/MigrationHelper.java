/*
 * Takes each DAO class given, in order, and reads its table name and column list from a new
 * DaoConfig. An existing table is renamed to a _TEMP name, recreated through the DAO's static
 * createTable, and filled again with the columns both layouts share, after which the temp copy is
 * dropped. A table that did not exist is simply created.
 */
package com.renteto.parents.api.dao.core;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Brings tables to the current schema and keeps their rows: each table is renamed aside, created
 * anew, and the columns both versions have are copied back.
 */
public class MigrationHelper {
    private static final MigrationHelper instance = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = "\"" + config.tablename + "\"";
            String temp = "\"" + config.tablename + "_TEMP\"";
            boolean exists = tableExists(db, config.tablename);
            if (exists) {
                // Removes a temp table left over from an earlier run; otherwise the rename would
                // fail.
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + temp);
            }
            try {
                // Calls the DAO's static createTable(Database, boolean) by reflection, with a null
                // receiver because the method is static. Any failure is rethrown as
                // IllegalStateException, which stops the remaining classes.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (exists) {
                List<String> oldColumns = columns(db, temp);
                List<String> common = new ArrayList<>();
                // For example, old columns ID, NAME, AGE and new columns ID, NAME, PHONE copy ID
                // and NAME; PHONE starts as NULL and AGE is lost.
                for (String column : config.allColumns) {
                    if (oldColumns.contains(column)) common.add("\"" + column + "\"");
                }
                if (!common.isEmpty()) {
                    String columns = TextUtils.join(",", common);
                    db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + temp);
                }
                db.execSQL("DROP TABLE " + temp);
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 fetches no rows, but the cursor still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
