/*
 * A JDK HttpServer on a free loopback port that records the method, path, raw query and decoded
 * parameters of each request, then replies 200 with the current answer. Result is the HttpCallback
 * the tests hand to the APIs. Its await keeps idling Robolectric's main looper so callbacks posted
 * there run, until onFinal arrives or ten seconds pass. Tests create the server, call startApp,
 * point the API at host(), make one call, await it, read the recorded fields and finally call
 * stop.
 */
package com.fenralia.haofangtuo.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenralia.haofang.statsdk.constants.StaticsConfig;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A local HTTP server answering every path with a set JSON text and recording the last request. */
class LocalApiServer {

    final HttpServer server;
    /**
     * Defaults to an empty success answer; a test may replace it before each request, since it is
     * read per request.
     */
    volatile String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
    volatile String method, path, query;
    /**
     * Cleared at the start of every request, so it only ever holds the last request's parameters.
     */
    final Map<String, String> params = new HashMap<>();

    LocalApiServer() throws Exception {
        // Port 0 lets the system pick a free port, which host() reads back; a backlog of 0 means
        // the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getRawQuery();
            params.clear();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // Reads the body one byte at a time until the end of the stream.
            for (int n; (n = in.read()) >= 0; ) {
                buf.write(n);
            }
            // Query pairs go in first, then body pairs, so a key in both keeps the body's value; a
            // null raw query counts as empty.
            for (String part : new String[]{query, buf.toString("UTF-8")}) {
                for (String pair : part == null ? new String[0] : part.split("&")) {
                    String[] kv = pair.split("=", 2);
                    // Pairs without "=" are dropped. The limit of 2 keeps any later "=" in the
                    // value, so "a=b=c" maps a to "b=c". Only values are URL-decoded, as UTF-8;
                    // keys are taken as they are.
                    if (kv.length == 2) {
                        params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                    }
                }
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count, not the character count; the Chinese answers
            // take three bytes per character.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void stop() {
        com.fenralia.haofangtuo.start.StartRun.settle();
        // A delay of 0 closes the server at once without waiting for exchanges in progress.
        server.stop(0);
    }

    /** App start as a debug build: plain-http hosts, no error reports to analytics. */
    static void startApp(Application app) {
        AppConstants.init(app);
        LogUtil.setDebug(true);
        StaticsConfig.DEBUG = true;
        ApiInit.initialize(app);
    }

    /** Records what reaches the callback; the HTTP layer calls back on the main thread. */
    static class Result<T> extends HttpCallback<T> {
        Integer code;
        String msg;
        T data;
        boolean failed, finalCalled;

        @Override
        public void onSuccess(int code, String msg, T response, HttpResult<T> raw) {
            // Fails the callback if success is delivered off the main thread; onFailure makes no
            // such check.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            this.code = code;
            this.msg = msg;
            this.data = response;
        }

        @Override
        public void onFailure(int code, String msg, PaHttpException e) {
            this.code = code;
            this.msg = msg;
            this.failed = true;
        }

        @Override
        public void onFinal() {
            finalCalled = true;
        }

        /**
         * Each pass idles the main looper so posted callbacks run, then sleeps 10 ms to let the
         * server and HTTP threads progress. Success or failure alone does not end the wait, only
         * onFinal does. After 10,000 ms the assertion below fails with its message.
         */
        Result<T> await() {
            long end = System.currentTimeMillis() + 10000;
            while (!finalCalled && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt becomes a test failure rather than being swallowed.
                    throw new AssertionError(e);
                }
            }
            assertTrue("no answer reached the callback", finalCalled);
            return this;
        }
    }
}
