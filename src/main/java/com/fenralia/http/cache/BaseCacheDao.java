/*
 * Generic SQLite access for one table: subclasses supply the table name and a row mapper, and this
 * class runs deletes and queries on the database from the SQLiteOpenHelper, turning each cursor
 * row into a T. Every operation opens its own database handle and closes it before returning, so
 * no handle or cursor outlives a call.
 */
package com.fenralia.http.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础DAO
 */
@Instrumented
public abstract class BaseCacheDao<T> {

    private SQLiteOpenHelper helper;

    /**
     * Called once per row with the cursor already on that row; it must read only the current row
     * and not move the cursor, or the loop in query skips or repeats rows.
     */
    public abstract T mapCursor(Cursor cursor);
    protected abstract String getTableName();

    public BaseCacheDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    protected final SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    protected final SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Null-tolerant, and already-closed resources are skipped; the cursor is closed before the
     * database so it is never left pointing at a closed handle.
     */
    protected final void closeResources(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    public final int deleteAll() {
        // A null where clause makes SQLite delete every row; the result is the number of rows
        // removed, for example 0 on an empty table.
        return delete(null, null);
    }

    public final int delete(String where, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();

        final String tableName = getTableName();

        int result = db instanceof SQLiteDatabase ? SQLiteInstrumentation.delete(db, tableName, where, whereArgs):db.delete(tableName, where, whereArgs);

        closeResources(db, null);

        return result;
    }

    public final List<T> queryAll() {
        return queryWhere(null, null);
    }

    public final List<T> queryWhere(String where, String[] whereArgs) {
        return query(null, where, whereArgs, null, null, null, null);
    }

    public final List<T> query(String[] columns, String where, String[] whereArgs,
                               String groupBy, String having, String orderBy, String limit) {

        SQLiteDatabase db = getReadableDatabase();

        // Always a new list, empty rather than null when no row matches.
        List<T> list = new ArrayList<T>();

        final String tableName = getTableName();
        Cursor cursor = db instanceof SQLiteDatabase ? SQLiteInstrumentation.query(db, tableName, columns, where, whereArgs, groupBy, having, orderBy, limit):db.query(tableName, columns, where, whereArgs, groupBy, having, orderBy, limit);

        while (!cursor.isClosed() && cursor.moveToNext()) {
            list.add(mapCursor(cursor));
        }
        closeResources(db, cursor);
        return list;
    }
}
