/*
 * Serves a fixed address text from a local HTTP server on a free port, and checks that
 * ActivityTracker.fetchServerTimeWithRetry turns it into its 32-bit value as an unsigned long.
 */
package com.welvilio.activity;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

/** The device address that the collector's address page answers goes into the upload header as a number. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void anAddressFromOneHundredTwentyEightUpIsItsUnsignedNumber() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ip", exchange -> {
            byte[] body = "180.101.49.12".getBytes("US-ASCII");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ip";
            assertEquals(0xB465310CL, ActivityTracker.fetchServerTimeWithRetry(url));
        } finally {
            server.stop(0);
        }
    }
}
