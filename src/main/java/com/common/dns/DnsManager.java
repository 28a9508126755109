/*
 * init empties the shared DnsResolver cache, so every host is looked up again on its next resolve.
 */
package com.common.dns;

/**
 * Sets up the live SDK's domain resolution (DnsResolver): a fresh start forgets earlier answers.
 */
public class DnsManager {

    public static void init() {
        DnsResolver.clear();
    }
}
