/*
 * Wraps Apache HttpClient.execute and URLConnection opening so the agent records each call with
 * its address, and times the execute.
 */
package com.welvilio.agent.android.instrumentation;

import android.os.SystemClock;

import com.welvilio.lifecycle.MethodConfig;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;
import java.net.URLConnection;

/** The app's HTTP calls (Apache client, URLConnection) as the agent sees them. */
public final class HttpInstrumentation {
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        // The address is read before sending; a null request throws here, before the client is
        // called.
        MethodConfig.recordCall(null, "httpclient/execute", request.getURI());
        long start = SystemClock.uptimeMillis();
        try {
            return client.execute(request);
        } finally {
            // Runs in finally, so the time is reported even when execute throws, and the exception
            // still reaches the caller.
            MethodConfig.recordMethod("HttpClient/execute", start, SystemClock.uptimeMillis());
        }
    }

    public static URLConnection openConnection(URLConnection connection) {
        // Only records the address; the connection is returned as is and not timed.
        MethodConfig.recordCall(null, "urlconnection/open", connection.getURL());
        return connection;
    }
}
