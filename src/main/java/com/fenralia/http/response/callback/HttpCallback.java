/*
 * Base callback for a request: onSuccess gets the read result, onFailure the library's exception.
 */
package com.fenralia.http.response.callback;

import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * 请求响应回调
 */
public interface HttpCallback {

    void onSuccess(HttpResult result);

    void onFailure (PaHttpException e);

}
