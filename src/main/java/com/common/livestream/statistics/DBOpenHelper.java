/*
 * Defines the schema of eventlist.db and lets SQLiteOpenHelper create it the first time DBManager
 * asks for a writable database. One table holds both kinds of event, and its type column tells
 * them apart. Columns a type does not use stay NULL.
 */
package com.common.livestream.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * @ClassName DBOpenHelper.java
 * @PackageName com.common.livestream.statistics
 * @Description DBOpenHelper is sql to create or update database and table
 */
@Instrumented
public class DBOpenHelper extends SQLiteOpenHelper {
    /**
     * There is no declared primary key, so DBManager relies on SQLite's implicit rowid for
     * ordering and cutoffs.
     */
    private static final String TAG_TABLE_CREATE = "create table event("
            + "guid TEXT," + "ea TEXT," + "el TEXT,"
            + "ec TEXT," + "evts TEXT,"+"ex TEXT," + "key TEXT," + "value TEXT,"
            + "type Integer" + ")";
    private static final String DATABASE_NAME = "eventlist.db";
    private static final int DATABASE_VERSION = 1;

    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database has no schema yet, so the table is created exactly once per
        // install.
        if(db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(db, TAG_TABLE_CREATE);
        } else {
            db.execSQL(TAG_TABLE_CREATE);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
    }

    /**
     * Empty, so raising DATABASE_VERSION would leave the existing table and its rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
