/*
 * Serialises all cache reads and writes through one ReentrantLock around a single PaHttpCacheDao,
 * so only one database operation runs at a time across threads. Runtime failures are logged and
 * turned into fallback results: null for get, getAll and replace, false for remove and clear.
 */
package com.fenralia.http.cache;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 缓存数据操作
 */
public enum PaHttpCacheDataExecutor {

    INSTANCE;

    private Lock mLock;

    private PaHttpCacheDao cacheDao;

    private PaHttpCacheDataExecutor() {
        mLock = new ReentrantLock();
        cacheDao = new PaHttpCacheDao();
    }

    public PaHttpCacheEntity get(String key) {
        mLock.lock();
        try {
            return cacheDao.findByKey(key);

        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
        return null;
    }

    public List<PaHttpCacheEntity> getAll() {
        mLock.lock();
        try {
            return cacheDao.queryAll();

        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
        return null;
    }

    public PaHttpCacheEntity replace(String key, PaHttpCacheEntity entity) {
        mLock.lock();
        try {
            // Overwrites the caller's entity key, so the stored row and the returned object always
            // carry the key argument.
            entity.setKey(key);
            cacheDao.saveEntity(entity);
            // Returned even if saveEntity reported -1; only a thrown RuntimeException yields null.
            return entity;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
        return null;
    }

    public boolean remove(String key) {
        if (key == null) {
            // A null key counts as removed without touching the database.
            return true;
        }

        mLock.lock();
        try {
            return cacheDao.deleteByKey(key);

        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
        return false;
    }

    public boolean clear() {
        mLock.lock();
        try {
            return cacheDao.deleteAll() > 0;

        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
        return false;
    }
}
