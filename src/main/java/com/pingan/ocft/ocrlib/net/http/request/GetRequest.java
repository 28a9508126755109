/*
 * A GET request: BaseRequest builds the URL and headers, and method adds only the GET verb, with
 * no body.
 */
package com.pingan.ocft.ocrlib.net.http.request;

import com.pingan.ocft.ocrlib.net.http.request.base.BaseRequest;

import okhttp3.Request;

public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.get();
    }
}
