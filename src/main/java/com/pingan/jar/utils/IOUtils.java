/*
 * Closes any Closeable without letting null or a close failure reach the caller.
 */
package com.pingan.jar.utils;

import java.io.Closeable;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
