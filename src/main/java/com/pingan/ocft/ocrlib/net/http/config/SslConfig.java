/*
 * Carries one SslSettings object and exposes SslFactory's host name verifier as a constant, so
 * https settings and verifier are taken from one place.
 */
package com.pingan.ocft.ocrlib.net.http.config;

import com.pingan.ocft.ocrlib.net.http.https.SslFactory;

import javax.net.ssl.HostnameVerifier;

/** A custom https setting: its socket settings, checked with the default host name verifier. */
public class SslConfig {
    public static final HostnameVerifier HOSTNAME_VERIFIER = SslFactory.HOSTNAME_VERIFIER;
    private final SslFactory.SslSettings sslSettings;

    public SslConfig(SslFactory.SslSettings sslSettings) {
        this.sslSettings = sslSettings;
    }

    public SslFactory.SslSettings getSslSettings() {
        return sslSettings;
    }
}
