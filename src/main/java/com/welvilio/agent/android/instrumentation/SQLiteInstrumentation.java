/*
 * Wraps SQLiteDatabase calls so each is timed in uptime milliseconds and reported through
 * MethodConfig as SQLiteDatabase/ plus the call name, then returns the database's own result
 * unchanged. Both query overloads report as query, so their times cannot be told apart.
 */
package com.welvilio.agent.android.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.welvilio.lifecycle.MethodConfig;

/** Database calls timed for the agent. */
public final class SQLiteInstrumentation {
    /**
     * Takes the end time itself, so it must run right after the database call; anything done in
     * between would be counted too.
     */
    private static void done(String what, long start) {
        MethodConfig.recordMethod("SQLiteDatabase/" + what, start, SystemClock.uptimeMillis());
    }

    public static void execSQL(SQLiteDatabase db, String sql) {
        long t = SystemClock.uptimeMillis();
        // An exception from the database skips done, so failed calls are not reported.
        db.execSQL(sql);
        done("execSQL", t);
    }

    public static long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        long t = SystemClock.uptimeMillis();
        // insert returns -1 on error instead of throwing, so such failures are still timed and
        // reported.
        long r = db.insert(table, nullColumnHack, values);
        done("insert", t);
        return r;
    }

    public static long replace(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        long t = SystemClock.uptimeMillis();
        long r = db.replace(table, nullColumnHack, values);
        done("replace", t);
        return r;
    }

    public static int update(SQLiteDatabase db, String table, ContentValues values, String where, String[] args) {
        long t = SystemClock.uptimeMillis();
        // The count of affected rows is passed back as is.
        int r = db.update(table, values, where, args);
        done("update", t);
        return r;
    }

    public static int delete(SQLiteDatabase db, String table, String where, String[] args) {
        long t = SystemClock.uptimeMillis();
        int r = db.delete(table, where, args);
        done("delete", t);
        return r;
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] args) {
        long t = SystemClock.uptimeMillis();
        // Rows are read later as the caller moves the cursor, so that work falls outside this
        // time.
        Cursor c = db.rawQuery(sql, args);
        done("rawQuery", t);
        return c;
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] args,
                               String groupBy, String having, String orderBy) {
        long t = SystemClock.uptimeMillis();
        Cursor c = db.query(table, columns, selection, args, groupBy, having, orderBy);
        done("query", t);
        return c;
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] args,
                               String groupBy, String having, String orderBy, String limit) {
        long t = SystemClock.uptimeMillis();
        Cursor c = db.query(table, columns, selection, args, groupBy, having, orderBy, limit);
        done("query", t);
        return c;
    }
}
