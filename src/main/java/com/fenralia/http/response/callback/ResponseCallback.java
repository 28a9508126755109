/*
 * HttpCallback that also receives the OkHttp Call and the raw response wrapped in a
 * ResponseHolder.
 */
package com.fenralia.http.response.callback;

import com.fenralia.http.response.ResponseHolder;

import okhttp3.Call;

/**
 * 扩展响应回调
 */
public interface ResponseCallback extends HttpCallback {

    void onResponse (Call call, ResponseHolder httpResult);

}
