/*
 * Accumulates bit positions into one int mask, so addFlag(3) then addFlag(0) yields 9.
 */
package com.common.dns.util;

public final class BitFlags {

    private int flags = 0;

    public BitFlags() {
    }

    public BitFlags addFlag(int flag) {
        flags = 1 << flag | flags;
        return this;
    }

    public int getFlags() {
        return flags;
    }
}
