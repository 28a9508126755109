/*
 * Opens the SQLite database behind the HTTP response cache, with one table of rows holding a text
 * key, a local expiry number and a data blob. A unique index on the key keeps at most one row per
 * key. Any version change, up or down, drops and rebuilds the table, so all cached rows are lost.
 */
package com.fenralia.http.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;
import com.fenralia.http.PaHttpManager;

@Instrumented
class CacheDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "pa_http_cache.db";

    private static final int DATABASE_VERSION = 1;


    /**
     * Takes its Context from PaHttpManager.getContext(), so that must return a usable context
     * before the helper is built.
     */
    public CacheDatabaseHelper() {
        super(PaHttpManager.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE cache_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR, _localExpire INTEGER, _data BLOB)");
            SQLiteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX cache_unique_index ON cache_table(\"_key\")");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == oldVersion) {
            return;
        }
        db.beginTransaction();
        try {
            // The index is dropped before its table; if either object is missing, the exception
            // leaves the transaction unmarked and endTransaction rolls it back.
            SQLiteInstrumentation.execSQL(db, "DROP INDEX cache_unique_index");
            SQLiteInstrumentation.execSQL(db, "DROP TABLE cache_table");

            SQLiteInstrumentation.execSQL(db, "CREATE TABLE cache_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR, _localExpire INTEGER, _data BLOB)");
            SQLiteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX cache_unique_index ON cache_table(\"_key\")");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
