/*
 * Keeps one cache for the whole process in front of InetAddress.getAllByName: resolve blocks on
 * the system resolver only on a miss, resolveAhead fills the cache in advance, and DnsManager.init
 * empties it.
 */
package com.common.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves a push/pull domain to IP addresses for the given client IP, through the system
 * resolver; resolveAhead() resolves on a background thread so resolve() finds the answer cached.
 */
public class DnsResolver {
    /**
     * Keyed by host alone, so every client IP gets the same cached answer; entries stay until
     * clear().
     */
    private static final Map<String, String[]> CACHE = new ConcurrentHashMap<>();

    /** the addresses of host, or an empty array when it cannot be resolved */
    public static String[] resolve(String clientIp, String host) {
        String[] cached = CACHE.get(host);
        // Failures are never cached, so an unresolvable host is looked up again on every call.
        if (cached != null) {
            return cached;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            // When two threads miss on the same host, both look it up and the later put wins.
            CACHE.put(host, ips);
            return ips;
        } catch (UnknownHostException | SecurityException e) {
            return new String[0];
        }
    }

    /**
     * Returns at once and starts a new thread on every call; that thread's result is discarded
     * once it has filled the cache.
     */
    public static void resolveAhead(final String clientIp, final String host) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                resolve(clientIp, host);
            }
        }).start();
    }

    static void clear() {
        CACHE.clear();
    }
}
