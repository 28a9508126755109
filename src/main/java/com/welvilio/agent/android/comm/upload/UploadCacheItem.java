/*
 * Keeps one encoded request with its key and tag in final fields. The byte array is stored as
 * given, so changes the caller makes to it later show here.
 */
package com.welvilio.agent.android.comm.upload;

/** An encoded upload request kept until the collector took it. */
public final class UploadCacheItem {
    private final String key;
    private final String tag;
    private final byte[] data;

    public UploadCacheItem(String key, String tag, byte[] data) {
        this.key = key;
        this.tag = tag;
        this.data = data;
    }

    /** Sent as the "key" query parameter: app key and network type. */
    public String getKey() { return key; }
    public byte[] getData() { return data; }
    /**
     * Null data counts as size 0 instead of throwing.
     */
    public int getSize() { return data == null ? 0 : data.length; }

    /** The header that tells the collector which period this is (statmain id and monitor time). */
    public String getExtraParam() {
        return "Upload-Tag: " + tag;
    }
}
