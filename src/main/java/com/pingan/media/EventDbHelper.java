/*
 * Keeps the on-device SQLite file play_events.db at schema version 1, with one table that stores
 * an id, an integer type and an event string. The table is created through the instrumentation
 * wrapper when the helper first builds the file. openDatabaseFile is a second way in that opens
 * the same file by its full path under the app's data directory.
 */
package com.pingan.media;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
class EventDbHelper extends SQLiteOpenHelper {
    private Context context;
    /**
     * The create statement below is built from this value once, when the class loads, so later
     * changes to it reach only queries and deletes, not the created schema.
     */
    public static String tableName = "event_wirte";
    private static final String createTableSql = "create table " + EventDbHelper.tableName + 
            "(id Integer primary key,type int,eventString String)";

    public EventDbHelper(Context context) {
        super(context, "play_events.db", null, 1);

        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(EventDbHelper.createTableSql);
           } else {
            SQLiteInstrumentation.execSQL(db, EventDbHelper.createTableSql);
           }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Left empty: raising the version passed to the constructor would keep existing tables as they
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Used by EventStore.open only when getWritableDatabase throws. It builds the path from the
     * data directory and this context's package name, which is meant to match where the helper
     * keeps the file. The flags value is passed through unchanged.
     */
    public synchronized SQLiteDatabase openDatabaseFile() {
        return SQLiteDatabase.openDatabase(Environment.getDataDirectory() + "/data/"
                + getAppPackageName() + "/databases/play_events.db", null, 268435472);
    }

    private String getAppPackageName() {
        return context.getPackageName();
    }
}
