package cn.jj.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens jj_content.db at version 1; all three tables share an integer _id primary key.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    private static final String DATABASE_NAME = "jj_content.db";
    private static final int DATABASE_VERSION = 1;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // create table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; later schema changes go through
        // onUpgrade.
        db.execSQL("CREATE TABLE localdatas (_id INTEGER PRIMARY KEY,key TEXT,value TEXT);");
        db.execSQL("CREATE TABLE logindatas (_id INTEGER PRIMARY KEY,name TEXT,password TEXT);");
        db.execSQL("CREATE TABLE alldatas (_id INTEGER PRIMARY KEY,key TEXT,value TEXT);");
    }

    // upgrade database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading to version 2 only adds alldatas and keeps existing rows; any other target
        // drops all three tables and loses stored data.
        if (newVersion > oldVersion) {
            if (newVersion == 2) {
                db.execSQL("CREATE TABLE  IF NOT EXISTS alldatas (_id INTEGER PRIMARY KEY,key TEXT,value TEXT);");
            }
            else {
                db.execSQL("DROP TABLE IF EXISTS localdatas");
                db.execSQL("DROP TABLE IF EXISTS logindatas");
                db.execSQL("DROP TABLE IF EXISTS alldatas");
                onCreate(db);
            }

        }
    }

    // downgrade database: drop and recreate all tables
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any downgrade loses all stored rows.
        db.execSQL("DROP TABLE IF EXISTS localdatas");
        db.execSQL("DROP TABLE IF EXISTS logindatas");
        db.execSQL("DROP TABLE IF EXISTS alldatas");
        onCreate(db);
    }

}
