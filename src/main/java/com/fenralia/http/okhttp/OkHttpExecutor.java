/*
 * Adapts the HttpExecutor interface to OkHttpManager, pairing each sync or async call with GET or
 * POST. The manager is a singleton, so the Context and HttpConfig given to the first executor
 * decide the client that every executor uses; those passed later are ignored.
 */
package com.fenralia.http.okhttp;

import android.content.Context;

import com.fenralia.http.HttpConfig;
import com.fenralia.http.HttpExecutor;
import com.fenralia.http.Method;
import com.fenralia.http.request.RequestBuilder;
import com.fenralia.http.response.HttpResult;
import com.fenralia.http.response.callback.HttpCallback;

/**
 * okhttp请求封装
 */
public class OkHttpExecutor implements HttpExecutor {

    private OkHttpManager manager;

    public OkHttpExecutor(Context context, HttpConfig config) {
        manager = OkHttpManager.getInstance(context, config);
    }

    @Override
    public HttpResult getSync(RequestBuilder builder) {
        return manager.executeSync(Method.GET, builder);
    }

    @Override
    public void getAsync(RequestBuilder builder, HttpCallback callback) {
        manager.executeAsync(Method.GET, builder, callback);
    }

    @Override
    public HttpResult postSync(RequestBuilder builder) {
        return manager.executeSync(Method.POST, builder);
    }

    @Override
    public void postAsync(RequestBuilder builder, HttpCallback callback) {
        manager.executeAsync(Method.POST, builder, callback);
    }
}
