/*
 * Decodes HPACK header blocks for one direction of a connection. It keeps the dynamic table across
 * blocks by reusing one reader over one shared buffer. The reader is OkHttp's internal
 * Hpack.Reader, built by reflection on first use.
 */
package com.welvilio.hpack;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.http2.Header;
import okio.Buffer;
import okio.Source;

/**
 * The state of one HTTP/2 connection in one direction: its settings and its HPACK header table.
 * Header blocks are decoded with OkHttp's HPACK reader, which keeps the table between blocks.
 */
public final class Http2Context {
    private final Http2Settings settings = new Http2Settings();
    private final Buffer source = new Buffer();
    private Object reader;
    private Method readHeaders, headerList;

    public Http2Settings getSettings() {
        return settings;
    }

    /** The headers of one complete header block; empty when the block cannot be decoded. */
    @SuppressWarnings("unchecked")
    public synchronized List decodeHeaders(byte[] block) {
        if (block == null) return new ArrayList<Header>();
        try {
            // Built only once, with the header table size that settings holds at that moment.
            if (reader == null) {
                Class<?> c = Class.forName("okhttp3.internal.http2.Hpack$Reader");
                Constructor<?> k = c.getDeclaredConstructor(int.class, Source.class);
                k.setAccessible(true);
                reader = k.newInstance(settings.headerTableSize, source);
                readHeaders = c.getDeclaredMethod("readHeaders");
                readHeaders.setAccessible(true);
                headerList = c.getDeclaredMethod("getAndResetHeaderList");
                headerList.setAccessible(true);
            }
            // The block is appended to the buffer, readHeaders consumes it, and
            // getAndResetHeaderList returns the decoded list and clears it.
            source.write(block);
            readHeaders.invoke(reader);
            return (List<Header>) headerList.invoke(reader);
        } catch (Exception e) {
            // Any failure, including a reflection failure, discards the unread bytes, so the next
            // block starts from an empty buffer; the caller gets an empty list.
            source.clear();
            return new ArrayList<Header>();
        }
    }
}
