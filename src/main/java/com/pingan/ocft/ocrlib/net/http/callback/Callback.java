/*
 * Joins the two outcome methods with ResponseConverter, so one object both turns the raw response
 * into T and receives the wrapped result.
 */
package com.pingan.ocft.ocrlib.net.http.callback;

import com.pingan.ocft.ocrlib.net.http.convert.ResponseConverter;
import com.pingan.ocft.ocrlib.net.http.model.HttpResponse2;

/** Told the outcome of a request, on the main thread; also converts its response. */
public interface Callback<T> extends ResponseConverter<T> {
    void onSuccess(HttpResponse2<T> response);

    void onError(HttpResponse2<T> response);
}
