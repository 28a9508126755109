/*
 * Passes every host-name lookup to the Dns given at construction and returns its addresses, or its
 * UnknownHostException, unchanged.
 */
package com.pingan.ocft.ocrlib.net.http.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/** Resolves host names for the client through its provider. */
public class DnsResolver implements Dns {
    private final Dns provider;

    public DnsResolver(Dns provider) {
        this.provider = provider;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // There is no caching or filtering here; each call goes straight to the provider.
        return provider.lookup(hostname);
    }
}
