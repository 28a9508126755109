/*
 * Stores cache entries in cache_table, one row per entity with its key, local expiry and data. The
 * data object becomes a blob through Java serialization on save and is rebuilt into an object when
 * rows are read, and lookups and deletes filter on the _key column.
 */
package com.fenralia.http.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 缓存信息存储
 */
@Instrumented
class PaHttpCacheDao extends BaseCacheDao<PaHttpCacheEntity> {

    public PaHttpCacheDao() {
        super(new CacheDatabaseHelper());
    }

    @Override
    public PaHttpCacheEntity mapCursor(Cursor cursor) {
        return readEntity(cursor);
    }

    @Override
    protected String getTableName() {
        return "cache_table";
    }

    /**
     * Returns the row id from SQLiteDatabase.replace, or -1 if the write failed; replace inserts a
     * new row or, on a constraint conflict, removes the old row first.
     */
    public long saveEntity(PaHttpCacheEntity entity) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("_key", entity.getKey());
        values.put("_localExpire", entity.getLocalExpire());

        Object data = entity.getData();

        ByteArrayOutputStream baos;
        ObjectOutputStream oos;
        
        baos = null;
        oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // The data must be Serializable; otherwise writeObject throws an IOException, the
            // catch below logs it, and the row is saved without a _data value.
            oos.writeObject(data);
            // Flush so buffered object bytes reach baos before toByteArray copies them.
            oos.flush();
            values.put("_data", baos.toByteArray());
        }catch (IOException e) {
            e .printStackTrace();
        }finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final String tableName = getTableName();

        long ret = db instanceof SQLiteDatabase ? SQLiteInstrumentation.replace(db, tableName, null, values):db.replace(tableName, null, values);

        closeResources(db, null);

        return ret;
    }

    public PaHttpCacheEntity findByKey(String key) {
        List<PaHttpCacheEntity> list = queryWhere("_key=?", new String[] { key });

        // Never returns null: with no matching row a fresh entity with no key or data is returned,
        // so callers must check its fields.
        return list.size() > 0 ? list.get(0) : new PaHttpCacheEntity();
    }

    public boolean deleteByKey(String key) {
        return delete("_key=?", new String[]{ key }) > 0;
    }

    public PaHttpCacheEntity readEntity(Cursor cursor) {

        PaHttpCacheEntity entity = new PaHttpCacheEntity();
        entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        entity.setKey(cursor.getString(cursor.getColumnIndex("_key")));
        entity.setLocalExpire(cursor.getLong(cursor.getColumnIndex("_localExpire")));

        // Any failure to rebuild the object, such as a null blob or bytes that no longer
        // deserialise, is caught and leaves the entity's data unset.
        byte[] data = cursor.getBlob(cursor.getColumnIndex("_data"));
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            bis = new ByteArrayInputStream(data);
            ois = new ObjectInputStream(bis);
            entity.setData(ois.readObject());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return entity;
    }
}
