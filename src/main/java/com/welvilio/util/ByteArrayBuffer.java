/*
 * Accumulates bytes in an exactly sized array that is reallocated and copied on every append, so
 * each append costs the current size. getBytes hands out the internal array itself, not a copy.
 */
package com.welvilio.util;

import java.util.Arrays;

/** A growing byte array. */
public final class ByteArrayBuffer {
    private byte[] buf = new byte[0];

    public void append(byte b) {
        buf = Arrays.copyOf(buf, buf.length + 1);
        buf[buf.length - 1] = b;
    }

    /** Appends len bytes of data starting at offset. */
    public void append(byte[] data, int len, int offset) {
        if (data == null || len <= 0) return;
        // The parameter order is (data, len, offset). len is clipped to what remains after offset;
        // for example, 10 bytes with offset 8 and len 5 copy 2.
        int n = Math.min(len, data.length - offset);
        if (n <= 0) return;
        int old = buf.length;
        buf = Arrays.copyOf(buf, old + n);
        System.arraycopy(data, offset, buf, old, n);
    }

    public byte[] getBytes() {
        return buf;
    }

    public int size() {
        return buf.length;
    }

    /** Bytes from index from (inclusive) to to (exclusive), or null when out of range. */
    public byte[] copyRange(int from, int to) {
        // Equal from and to give an empty array, not null.
        return from < 0 || to > buf.length || from > to ? null : Arrays.copyOfRange(buf, from, to);
    }
}
