/*
 * Keeps the uptime and elapsed-clock times of the current configuration request in process-wide
 * static fields. Every accessor locks the class, so threads see consistent values, and reset sets
 * both times back to 0.
 */
package com.welvilio.config;

import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;

/** Times of the configuration request in progress (uptime and elapsed clocks). */
final class SessionReplace {
    static final Logger log = LoggerFactory.getLogger();
    private static long requestTime;
    private static long elapsedTime;

    static synchronized void reset() {
        requestTime = 0L;
        elapsedTime = 0L;
    }

    static synchronized void setRequestTime(long uptimeMs) {
        requestTime = uptimeMs;
    }

    static synchronized void setElapsedTime(long elapsedMs) {
        elapsedTime = elapsedMs;
    }

    static synchronized long getRequestTime() {
        return requestTime;
    }

    static synchronized long getElapsedTime() {
        return elapsedTime;
    }
}
