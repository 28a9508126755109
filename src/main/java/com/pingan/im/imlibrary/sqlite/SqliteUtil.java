/*
 * Shares one SqliteHelper through a process-wide instance and counts open calls so nested DAO
 * calls keep the database open: each open must be paired with one close. open and close are
 * synchronized, so the count stays consistent across threads.
 */
package com.pingan.im.imlibrary.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the message database (SqliteHelper) for each DAO call; the database is closed once the
 * last open call is matched by close.
 */
public final class SqliteUtil {
    private static SqliteUtil sInstance;
    private final SqliteHelper helper;
    private int openCount;

    private SqliteUtil(Context context) {
        // The application context is used so the singleton does not hold an Activity.
        helper = new SqliteHelper(context.getApplicationContext(), SqliteConstance.DB_NAME, SqliteConstance.DB_VERSION);
    }

    public static synchronized SqliteUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SqliteUtil(context);
        }
        return sInstance;
    }

    public synchronized SQLiteDatabase open() {
        openCount++;
        // getWritableDatabase reopens the database after an earlier close, so an open after the
        // count reached zero still works.
        return helper.getWritableDatabase();
    }

    public synchronized void close() {
        // Extra close calls are ignored once the count is 0. Example: open, open, close keeps it
        // open; the second close brings the count to 0 and closes the helper.
        if (openCount > 0 && --openCount == 0) {
            helper.close();
        }
    }

    public void closeCursor(Cursor cursor) {
        // Null and already-closed cursors are skipped, so this can run in a finally block after a
        // failed query.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
