/*
 * Wraps OkHttp's Dns.SYSTEM, which uses the platform's InetAddress lookup, so the system lookup
 * can be passed wherever a Dns provider is expected, such as DnsResolver.
 */
package com.pingan.ocft.ocrlib.net.http.dns.provider;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/** The system's name lookup. */
public class SystemDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
