/*
 * Holds a library-wide debug flag, set through setDebug.
 */
package com.pingan.ocft.ocrlib.net.http.utils;

/** Whether the HTTP library is in debug mode. */
public class HttpLog {
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
