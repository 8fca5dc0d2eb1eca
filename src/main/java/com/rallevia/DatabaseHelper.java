package com.rallevia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: crash reports (t_cr), settings (t_cf) and permissions (t_pm).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "jjcrashlytics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE t_cr (_id INTEGER PRIMARY KEY AUTOINCREMENT, _inst INTEGER, _up INTEGER DEFAULT 0, _data BLOB)");
        db.execSQL("CREATE TABLE t_cf (_id INTEGER PRIMARY KEY, _key TEXT, _value BLOB)");
        db.execSQL("CREATE TABLE t_pm (_id INTEGER PRIMARY KEY, _perm TEXT, _agree INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
