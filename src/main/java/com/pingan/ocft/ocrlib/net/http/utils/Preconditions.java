/*
 * Null checks that return their argument, so checking and assigning fit in one expression.
 */
package com.pingan.ocft.ocrlib.net.http.utils;

public class Preconditions {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
