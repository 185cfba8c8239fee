package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * Binding and reading shared by the DAOs whose columns are text: values bind in column order from
 * index 1, and a null value stays unbound, so it is stored as NULL.
 */
final class Columns {

    static void bind(DatabaseStatement stmt, String... values) {
        // Statements are reused, so without clearing, a null value would keep the previous row's
        // binding.
        stmt.clearBindings();
        for (int i = 0; i < values.length; i++) {
            // SQLite bind indexes start at 1, so value i goes to index i + 1.
            if (values[i] != null) stmt.bindString(i + 1, values[i]);
        }
    }

    static void bind(SQLiteStatement stmt, String... values) {
        bind(new StandardDatabaseStatement(stmt), values);
    }

    static String text(Cursor cursor, int index) {
        // A SQL NULL is returned as null, checked before reading the text.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
