/*
 * Stores statistics events in a local SQLite table and reads them back as JSON for upload. One
 * shared instance wraps a DBOpenHelper, and openDatabase/closeDatabase keep a reference count so
 * the connection opens on the first open and closes when the last holder closes. insertEvent,
 * lastEventId, selectAllEvents and deleteEvents all use the shared connection directly, so they
 * need a prior openDatabase. Passing the same lastId to selectAllEvents and then deleteEvents
 * removes exactly the rows that were read, and rows inserted after lastEventId was taken stay in
 * the table.
 */
package com.common.livestream.statistics;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;
import com.common.livestream.log.XCLog;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName DBManager.java
 * @PackageName com.common.livestream.statistics
 * @Description DBManager is connection database object, guarantee reference count is zero.
 */
@Instrumented
public class DBManager {

    /**
     * Count of openDatabase calls not yet matched by closeDatabase; the connection is live only
     * while this is above zero.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    /**
     * Created once in getInstance from the first caller's Context; Contexts passed on later calls
     * are ignored.
     */
    private static DBOpenHelper mDBOpenHelper;
    /**
     * Set on the first open and kept after closing, so it then refers to a closed connection until
     * openDatabase runs again.
     */
    private SQLiteDatabase mDatabase;
    /**
     * volatile so that double-checked locking publishes a fully built instance to other threads.
     */
    private static volatile DBManager instance;

    private DBManager() {

    }

    /**
     * DBManager init interface.
     * @param mContext
     * @return DBManager
     */
    public static DBManager getInstance(Context mContext) {
        if (instance == null) {
            // The unlocked outer check skips locking once the instance exists; the inner check
            // stops two racing threads from both creating one.
            synchronized (DBManager.class) {
                if (instance == null) {
                    // The helper is assigned before instance, so any thread that sees a non-null
                    // instance also finds the helper set.
                    mDBOpenHelper = new DBOpenHelper(mContext);
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }


    /**
     * the method of open database
     */
    public synchronized void openDatabase() {

        // Only the 0 to 1 step opens the connection: three opens make one getWritableDatabase call
        // and leave the count at 3.
        if (mOpenCounter.incrementAndGet() == 1) {
            mDatabase = mDBOpenHelper.getWritableDatabase();
        }
    }


    /**
     * the method of close database
     */
    public synchronized void closeDatabase() {
        // Only the 1 to 0 step closes the connection: with a count of 3, the third close is the
        // one that closes it.
        if (mOpenCounter.decrementAndGet() == 0) {
            mDatabase.close();
        }
    }


    /**
     * the method of delete the events up to lastId (those read with it) from database
     */
    public void deleteEvents(long lastId) {
        String[] args = new String[]{String.valueOf(lastId)};
        if(mDatabase instanceof SQLiteDatabase) {
            // The rowid is bound as an argument. With lastId 42, rows 1 to 42 are removed and a
            // row 43 written after the cutoff stays.
            SQLiteInstrumentation.delete(mDatabase, "event", "rowid <= ?", args);
        } else {
            mDatabase.delete("event", "rowid <= ?", args);
        }
    }

    /**
     * the rowid of the newest event, 0 when there is none
     */
    public long lastEventId() {
        // IFNULL turns an empty table into 0, so a following selectAllEvents(0) or deleteEvents(0)
        // matches nothing, because SQLite gives rows positive rowids.
        return DatabaseUtils.longForQuery(mDatabase, "SELECT IFNULL(MAX(rowid), 0) FROM event", null);
    }

    /**
     * Escapes a value for use inside a single-quoted SQL literal.
     */
    private static String escape(Object value) {
        // Doubles each quote, so O'Neil becomes O''Neil inside the literal. A null value becomes
        // the text "null" through String.valueOf, not SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * the method of insert event to database
     * @param event is upload data
     */
    public void insertEvent(Event event) {
        String sql = null;
        // Type 0 rows fill the ea, el, ec, evts and ex columns and leave key and value NULL.
        if (event.getType() == 0) {
            if (event.getEa() == null) {
                // A type 0 event without ea fails here, before any SQL is built or run.
                throw new RuntimeException();
            }

            sql = "insert into event(" +
                    "guid," +
                    "ea," +
                    "el," +
                    "ec," +
                    "evts," +
                    "ex," +
                    "type" +
                    ")" +
                    " values(" +
                    "'" + escape(event.getGuid()) + "'" + "," +
                    "'" + escape(event.getEa()) + "'" + "," +
                    "'" + escape(event.getEl()) + "'" + "," +
                    "'" + escape(event.getEc()) + "'" + "," +
                    "'" + escape(event.getEvts()) + "'" + "," +
                    "'" + escape(event.getEx()) + "'" + "," +
                    event.getType() +
                    ")";

        } else if (event.getType() == 1) {
            // For type 1, this flag decides whether evts is stored. When it is set, evts is left
            // NULL.
            if(StatisticsUtil.openPerfomanceStatistic) {
                sql = "insert into event(" +
                        "guid," +
                        "key," +
                        "value," +
                        "type" +
                        ")" +
                        " values(" +
                        "'" + escape(event.getGuid()) + "'" + "," +
                        "'" + escape(event.getKey()) + "'" + "," +
                        "'" + escape(event.getValue()) + "'" + "," +
                        event.getType() +
                        ")";
            } else {

                sql = "insert into event(" +
                        "guid," +
                        "key," +
                        "value," +
                        "evts," +
                        "type" +
                        ")" +
                        " values(" +
                        "'" + escape(event.getGuid()) + "'" + "," +
                        "'" + escape(event.getKey()) + "'" + "," +
                        "'" + escape(event.getValue()) + "'" + "," +
                        "'" + escape(event.getEvts()) + "'" + "," +
                        event.getType() +
                        ")";
            }
        }
        // The full SQL text of every insert is written to the log.
        XCLog.logError("11", "insertEvent:" + sql);
        if(mDatabase instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(mDatabase, sql);
        } else {
            mDatabase.execSQL(sql);
        }
    }

    /**
     * query events on database
     * @return JSONObject of query result
     * @throws JSONException
     */
    public JSONObject selectAllEvents(long lastId) throws JSONException {
        Cursor cursor;
        String[] args = new String[]{String.valueOf(lastId)};
        if(mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase, "event", new String[]{"guid", "ea", "el", "ec", "evts", "ex", "key", "value", "type"}, "rowid <= ?", args, null, null, null, null);
        } else {
            cursor = mDatabase.query("event", new String[]{"guid", "ea", "el", "ec", "evts", "ex", "key", "value", "type"}, "rowid <= ?", args, null, null, null, null);
        }
        JSONArray eventList = new JSONArray();
        JSONArray valueList = new JSONArray();
        // Each row goes into one of two arrays by its type. A row of any other type builds an
        // object with only guid and is dropped.
        while (cursor.moveToNext()) {
            String guid = cursor.getString(cursor.getColumnIndex("guid"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("guid", guid);
            if (type == 0) {
                String ea = cursor.getString(cursor.getColumnIndex("ea"));
                String el = cursor.getString(cursor.getColumnIndex("el"));
                String ec = cursor.getString(cursor.getColumnIndex("ec"));
                String evts = cursor.getString(cursor.getColumnIndex("evts"));
                String ex = cursor.getString(cursor.getColumnIndex("ex"));

                jsonobject.put("ea", ea);
                jsonobject.put("el", el);
                jsonobject.put("ec", ec);
                jsonobject.put("evts", evts);
                jsonobject.put("ex", ex);

                eventList.put(jsonobject);

            } else if (type == 1) {
                String key = cursor.getString(cursor.getColumnIndex("key"));
                String value = cursor.getString(cursor.getColumnIndex("value"));
                jsonobject.put("key", key);
                jsonobject.put("value", value);
                valueList.put(jsonobject);
            }
        }


        // An empty result returns null rather than an empty object, and the cursor is closed on
        // this path too.
        if (eventList.length() == 0 && valueList.length() == 0) {
            cursor.close();
            return null;
        }

        // A key is added only when its list is non-empty. For example, two type 0 rows and no type
        // 1 rows give an object with "eventlist" and no "valuelist".
        JSONObject jsonobject1 = new JSONObject();
        if (eventList.length() != 0) {
            jsonobject1.put("eventlist", eventList);

        }
        if (valueList.length() != 0) {
            jsonobject1.put("valuelist", valueList);

        }
        cursor.close();
        return jsonobject1;
    }

    /**
     * the method of close database
     */
    public void closeDatabaseNow(){
        // Each pass decrements the count once and the final pass closes the connection, so it
        // closes however many opens are outstanding.
        while (mOpenCounter.get() > 0){
            closeDatabase();
        }
    }
}
