package com.fenralia.haofangtuo.common.http;

import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * http回调基类
 * @param <T> 返回数据类型
 */
public abstract class HttpCallback<T> {

    /**
     * 成功时的回调
     * @param response 返回数据
     * @param rawResponse reponse原始回复
     */
    public abstract void onSuccess(int code, String msg, T response, HttpResult<T> rawResponse);
    /**
     * 返回错误或失败的回调
     */
    public abstract void onFailure(int code, String msg, PaHttpException throwable);

    /**
     * Optional hook with no default behavior; subclasses override it only when needed.
     */
    public void onFinal(){}
}
