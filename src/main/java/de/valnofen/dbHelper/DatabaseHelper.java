/*
 * Base for database helpers: its constructor opens a writable SQLite database through
 * MySQLiteHelper and exposes the database, the helper and the context to subclasses.
 */
package de.valnofen.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

abstract class DatabaseHelper {
    public Context context;
    // Database fields
    public MySQLiteHelper dbHelper;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
        dbHelper = new MySQLiteHelper(context);
        database = dbHelper.getWritableDatabase();
    }
}
