/*
 * Shares one database handle across callers by counting references. open increments a counter and
 * opens the database only on the first call, and close decrements it and closes the handle only at
 * zero, so every open must be paired with one close. Insert, query and delete all act on the held
 * handle and do nothing, or return an empty list, while it is null. Every member is synchronized
 * on the single instance, and creation locks on EventDbHelper.class, the same lock
 * StatisticsUtil2.getInstance uses.
 */
package com.pingan.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@Instrumented
class EventStore {
    /**
     * Static and created only once, with the context of the first getInstance call, so contexts
     * passed in later calls are ignored.
     */
    private static EventDbHelper helper;
    private static EventStore sInstance;

    private AtomicInteger openCount = new AtomicInteger();
    private SQLiteDatabase database;

    private EventStore() {
    }

    public static EventStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (EventDbHelper.class) {
                if (sInstance == null) {
                    helper = new EventDbHelper(context);
                    sInstance = new EventStore();
                }
            }
        }

        return sInstance;
    }

    /**
     * Only the call that moves the count from 0 to 1 opens the database, and nested calls get the
     * same handle. If both the helper and the direct-path open throw, the errors are swallowed and
     * the result can be null, so callers must check it.
     */
    public synchronized SQLiteDatabase open() {
        if (openCount.incrementAndGet() == 1) {
            try {
                database = helper.getWritableDatabase();
            } catch (Exception e) {
                try {
                    database = helper.openDatabaseFile();
                } catch (Exception e1) {
                }
            }
        }

        return database;
    }

    /**
     * For example, open, open, close leaves the count at 1 and the handle usable, and the next
     * close shuts it.
     */
    public synchronized void close() {
        if (openCount.decrementAndGet() == 0 && database != null) {
            database.close();
        }
    }

    public synchronized void insert(String event, int type) {
        insertWithTable(event, EventDbHelper.tableName, type);
    }

    /**
     * The id column is left out so SQLite assigns it. When the store has not been opened the row
     * is silently dropped, so callers open first.
     */
    private synchronized void insertWithTable(String event, String tableName, int type) {
        ContentValues values = new ContentValues();
        values.put("type", Integer.valueOf(type));
        values.put("eventString", event);
        if (StatisticsUtil2.debug) Log.v("databasss", "insert = type = " + type + "eventString" + event);
        if (database != null) {
            if(!(database instanceof SQLiteDatabase)){
                database.insert(tableName, null, values);
               } else {
                SQLiteInstrumentation.insert(database, tableName, null, values);
               }
        }
           }

    /**
     * The type is bound as a text argument, for example "18" for events and "17" for values. Rows
     * with an empty eventString are skipped. Any exception is printed, and the rows collected
     * before it are still returned.
     */
    public synchronized List<String> queryByType(String type) {
        List<String> list = new ArrayList<String>();
        Cursor cursor = null;
        if (database == null) {
            return list;
        }

        database.beginTransaction();
        try {
            if(!(database instanceof SQLiteDatabase)){
                cursor = database.query(EventDbHelper.tableName, null, "type=?", new String[] {type},
                    null, null, null, null);
               } else {
                cursor = SQLiteInstrumentation.query(database, EventDbHelper.tableName, null, "type=?", 
                    new String[] {type},
                    null, null, null, null);
               }

                String event = null;
            Integer et = null;
            

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    event = cursor.getString(cursor.getColumnIndex("eventString"));
                    et = cursor.getInt(cursor.getColumnIndex("type"));

                    if (!TextUtils.isEmpty(event)) {
                        if (StatisticsUtil2.debug) Log.v("transerData", "insert = type = " + et + "eventString" + event);
                        list.add(event);
                    }
                }
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transaction is ended and the cursor closed even when the query throws, so the
            // shared handle is never left inside an open transaction.
            database.endTransaction();

            if (cursor != null) {
                cursor.close();
            }
        }
        
        return list;
    }

    /**
     * The argument is passed as the table name, with no where clause, so clearAll removes every
     * row of both types.
     */
    private synchronized void deleteByType(String type) {
        if (database == null) {
            return;
        }
        if(!(database instanceof SQLiteDatabase)){
            database.delete(type, null, null);
           } else {
            SQLiteInstrumentation.delete(database, type, null, null);
           }
           }

    public synchronized void clearAll() {
        deleteByType(EventDbHelper.tableName);
    }
}
