/*
 * A cached HTTP result with its key, data and write time, plus a check of whether that time plus a
 * maximum age has passed.
 */
package com.fenralia.http.cache;

/**
 * 缓存实体: localExpire 为写入时间, -1 表示不过期
 */
public class PaHttpCacheEntity {

    private int id;
    private String key;
    private long localExpire;
    private Object data;
    private boolean expire;

    /** 写入时间加 maxAge 早于 now 即过期 */
    public boolean checkExpire(long maxAge, long now) {
        // Written at 1000 with maxAge 500, the entry is expired at now 1600 but not at now 1500,
        // since the test is strict. The expire field is not touched here.
        return localExpire != -1 && localExpire + maxAge < now;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public long getLocalExpire() { return localExpire; }
    public void setLocalExpire(long localExpire) { this.localExpire = localExpire; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public boolean isExpire() { return expire; }
    public void setExpire(boolean expire) { this.expire = expire; }
}
