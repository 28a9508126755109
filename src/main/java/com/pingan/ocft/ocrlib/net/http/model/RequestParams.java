/*
 * Holds request parameters; MEDIA_TYPE marks JSON bodies as UTF-8, and PostRequest uses it when it
 * encodes its text.
 */
package com.pingan.ocft.ocrlib.net.http.model;

import okhttp3.MediaType;

/** The parameters of a request; bodies sent or read as JSON have MEDIA_TYPE. */
public class RequestParams {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
}
