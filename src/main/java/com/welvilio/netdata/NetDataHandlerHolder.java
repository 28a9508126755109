/*
 * Holder class: the JVM creates the handler on first access.
 */
package com.welvilio.netdata;

/** Holds the one handler of captured net events. */
final class NetDataHandlerHolder {
    static final NetDataHandler INSTANCE = new NetDataHandler((byte) 0);
}
