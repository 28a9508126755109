/*
 * Contract for GET and POST requests, either synchronous returning an HttpResult or asynchronous
 * with a callback.
 */
package com.fenralia.http;

import com.fenralia.http.request.RequestBuilder;
import com.fenralia.http.response.HttpResult;
import com.fenralia.http.response.callback.HttpCallback;

/**
 * 请求接口封装
 */
public interface HttpExecutor {

    HttpResult getSync(RequestBuilder builder);

    void getAsync(RequestBuilder builder,HttpCallback callback);

    HttpResult postSync(RequestBuilder builder);

    void postAsync(RequestBuilder builder,HttpCallback callback);
}
