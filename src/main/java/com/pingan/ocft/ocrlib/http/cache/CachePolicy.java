/*
 * Contract for a strategy that loads one request's result and delivers it to a callback.
 */
package com.pingan.ocft.ocrlib.http.cache;

import com.pingan.ocft.ocrlib.net.http.request.base.BaseRequest;

public interface CachePolicy<T> {

    /**
     * 执行请求并回调结果
     * @param callback 结果回调
     */
    void load(com.pingan.ocft.ocrlib.net.http.callback.Callback<T> callback);

    BaseRequest getRequest();
}
