/*
 * Builds the body only when method runs, so the text set by the last upJson call before sending is
 * what goes out.
 */
package com.pingan.ocft.ocrlib.net.http.request;

import com.pingan.ocft.ocrlib.net.http.model.RequestParams;
import com.pingan.ocft.ocrlib.net.http.request.base.BaseRequest;

import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST; its body is the JSON given to upJson (empty when none). */
public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {
    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    /**
     * Returns this so the call chains with the other builder calls.
     */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        // OkHttp encodes the string with the media type's charset, here UTF-8.
        return builder.post(RequestBody.create(RequestParams.MEDIA_TYPE, json));
    }
}
