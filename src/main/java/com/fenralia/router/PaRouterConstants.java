/*
 * Shared routing values: a request code of -1 means no result, and 0 flags means none.
 */
package com.fenralia.router;

public class PaRouterConstants {
    static final int DEFAULT_FLAGS = 0;
    static final String SEPARATOR = "/";
    static final int INVALIDATE_REQUEST_CODE = -1;


    public static final String ORIGINAL_URI = "paa_original_uri";
}
