/*
 * Supplies the String conversion and an empty onError for Callback, so subclasses only need to
 * write onSuccess.
 */
package com.pingan.ocft.ocrlib.http.client.callback;

import com.pingan.ocft.ocrlib.net.http.callback.Callback;
import com.pingan.ocft.ocrlib.net.http.model.HttpResponse2;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Response;

/** A callback whose result is the response body as text. */
public abstract class HttpCallback implements Callback<String> {

    @Override
    public void onError(HttpResponse2<String> response) {
    }

    @Override
    public String convertResponse(Response response) {
        try {
            // string() reads the whole body into memory, and a null body gives a null result.
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            // The IOException is wrapped unchecked because convertResponse declares no checked
            // exception.
            throw new UncheckedIOException(e);
        }
    }
}
