/*
 * Builds TLS settings whose trust anchors are a caller-supplied set of X.509 certificates.
 * trustCertificates2 loads the certificates into an empty key store, derives a trust manager and a
 * socket factory from it, and keeps both in fields; the getters hand them out and throw until that
 * call has succeeded. TrustAllManager is a separate trust manager whose server checks go to the
 * platform's default trust store.
 */
package com.fenralia.http.okhttp;

import android.content.Context;

import com.fenralia.http.HttpConfig;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书信任配置
 */
public class SslTrustConfig {

    private Context             context;
    private HttpConfig         options;
    private X509TrustManager    trustManager;
    private SSLSocketFactory    socketFactory;

    public SslTrustConfig(Context context, HttpConfig options) {
        this.options = options;
        this.context = context;
    }

    /**
     * Checked failures are caught and logged, leaving trustManager and socketFactory as they were,
     * so a failed first call surfaces later as IllegalStateException from the getters; only the
     * unexpected-trust-manager IllegalStateException propagates.
     */
    public void trustCertificates2(List<InputStream> certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // Loading with a null stream creates an empty key store, so only the certificates
            // added below become trust anchors.
            keyStore.load(null, null);

            for (int i = 0; i < certificates.size(); i++) {

                InputStream certificate = certificates.get(i);

                // Aliases are list positions, so three streams become the distinct entries "0",
                // "1" and "2"; a stream is closed only after its certificate has been parsed.
                keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(certificate));

                if (certificate != null) {
                    certificate.close();
                }
            }

            SSLContext  sslContext = SSLContext.getInstance("TLS");

            final String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // The socket factory and the exposed trust manager must match, so anything other than
            // exactly one X509TrustManager stops setup here.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];

            // The trust managers come from the same factory as trustManager above, and a fresh
            // SecureRandom seeds the context.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());

            socketFactory = sslContext.getSocketFactory();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

    }

    /**
     * Throws until trustCertificates2 has completed without error.
     */
    public SSLSocketFactory getSocketFactory() {
        if(socketFactory == null){
            throw new IllegalStateException("SSLSocketFactory is null. Execute method trustCertificates() first.");
        }
        return socketFactory;
    }

    public X509TrustManager getTrustManager(){
        if(trustManager == null){
            throw new IllegalStateException("trustManager is null. Execute method trustCertificates() first.");
        }
        return trustManager;
    }

    /**
     * X509TrustManager that leaves client chains unchecked and delegates server-chain checks to
     * the platform default trust manager, resolved again on every call.
     */
    public static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        /**
         * Initialising the factory with a null KeyStore selects the system's default trust
         * anchors; the first X509TrustManager found is used, and setup failures become
         * IllegalStateException.
         */
        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No default X509TrustManager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
