/*
 * Sends GET and POST requests through the HttpRequest library and returns the response body as a
 * string, also passing the code and body to an optional handle. initialize builds the shared TLS
 * socket factory, and secure puts it on every HTTPS connection. Before initialize, or after its
 * setup failed, requests keep the connection's default factory. Both request methods end in
 * answer.
 */
package com.fenralia.palibrary.util;

import android.content.Context;

import com.github.kevinsawicki.http.HttpRequest;
import com.melbetor.android.library.util.http.depend.HttpResponseHandle;

import java.security.GeneralSecurityException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Https requests of the API library (ApiInit): GET with query parameters and POST of a form (or a
 * body), as HttpUtil, over the TLS set up once by initialize() with the device's trusted certificates.
 */
public class HaofangHttpsUtil {

    /**
     * Shared by all requests; it stays null until initialize succeeds and is set back to null when
     * TLS setup throws.
     */
    private static SSLSocketFactory sslSocketFactory;

    public static void initialize(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make the context use the
            // platform defaults, so servers are checked against the device's installed certificate
            // authorities.
            sslContext.init(null, null, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            sslSocketFactory = null;
        }
    }

    public static String getMethod(String url, Map<String, String> headers, Map<String, String> params, HttpResponseHandle handle) {
        // The true flag makes the library URL-encode parameter names and values into the query
        // string.
        HttpRequest request = secure(HttpRequest.get(url, params, true));
        if (headers != null) request.headers(headers);
        return answer(request, handle);
    }

    /** Sends the body when there is one, else the parameters as a form. */
    public static String postMethod(String url, Map<String, String> headers, String body, Map<String, String> params, HttpResponseHandle handle) {
        HttpRequest request = secure(HttpRequest.post(url));
        if (headers != null) request.headers(headers);
        // A non-null body wins and params are then ignored; with neither, the POST is sent with no
        // body.
        if (body != null) {
            request.send(body);
        } else if (params != null) {
            request.form(params);
        }
        return answer(request, handle);
    }

    private static HttpRequest secure(HttpRequest request) {
        if (sslSocketFactory != null && request.getConnection() instanceof HttpsURLConnection) {
            ((HttpsURLConnection) request.getConnection()).setSSLSocketFactory(sslSocketFactory);
        }
        return request;
    }

    private static String answer(HttpRequest request, HttpResponseHandle handle) {
        // Reading the code sends the request, and body then reads that same response before the
        // handle sees both.
        int code = request.code();
        String body = request.body();
        if (handle != null) handle.onResponse(code, body);
        return body;
    }
}
