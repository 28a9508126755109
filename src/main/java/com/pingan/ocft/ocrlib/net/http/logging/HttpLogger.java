/*
 * An OkHttp interceptor that logs each call through java.util.logging under the given tag, at the
 * Level set by setLevel (INFO by default). It logs the request line before passing the request
 * down the chain and the status after it, timing the call in between. At BODY it also logs a copy
 * of the body of at most MAX_BODY bytes, leaving the response itself unread for the caller.
 */
package com.pingan.ocft.ocrlib.net.http.logging;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each call: nothing at NONE, the request line and status at BASIC, and the response body too at BODY. */
public class HttpLogger implements Interceptor {
    public enum LogLevel {
        NONE, BASIC, BODY
    }

    /**
     * 1024 × 1024 = 1,048,576 bytes; longer bodies are logged cut off at that length.
     */
    private static final long MAX_BODY = 1024 * 1024;
    private final Logger logger;
    private Level level = Level.INFO;
    /**
     * Volatile, so a change made on one thread is seen by calls running on OkHttp's threads.
     */
    private volatile LogLevel logLevel = LogLevel.NONE;

    public HttpLogger(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the call passes through with no timing and no logging.
        if (logLevel == LogLevel.NONE) {
            return chain.proceed(request);
        }
        logger.log(level, "--> " + request.method() + ' ' + request.url());
        long start = System.nanoTime();
        // If proceed throws, the exception propagates and only the request line has been logged.
        Response response = chain.proceed(request);
        // Integer division truncates: 2,345,678,900 ns gives 2345 ms.
        long ms = (System.nanoTime() - start) / 1000000;
        logger.log(level, "<-- " + response.code() + ' ' + response.message() + ' ' + request.url() + " (" + ms + "ms)");
        if (logLevel == LogLevel.BODY && response.body() != null) {
            logger.log(level, response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
