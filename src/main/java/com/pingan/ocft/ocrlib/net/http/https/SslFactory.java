/*
 * Builds the client's TLS settings from the platform's default trust store. It takes a trust
 * manager from the default TrustManagerFactory, builds an SSLContext with only that manager, and
 * returns the context's socket factory together with the manager in SslSettings. Each call of
 * defaultSslSettings builds a new context.
 */
package com.pingan.ocft.ocrlib.net.http.https;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The https settings of the client: the system's trusted certificates and host name check. */
public class SslFactory {
    /**
     * Read once when the class loads, so later changes to the HttpsURLConnection default are not
     * picked up.
     */
    public static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Pairs the socket factory with the trust manager it was built from.
     */
    public static class SslSettings {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslSettings defaultSslSettings() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            // With no key managers, no client certificate is offered; a null SecureRandom takes
            // the default source.
            context.init(null, new TrustManager[]{trustManager}, null);
            SslSettings settings = new SslSettings();
            settings.sslSocketFactory = context.getSocketFactory();
            settings.trustManager = trustManager;
            return settings;
        } catch (GeneralSecurityException e) {
            // Lookup and init failures become unchecked, so callers need no checked-exception
            // handling.
            throw new IllegalStateException(e);
        }
    }
}
