package com.fenralia.haofangtuo.common.http;

/**
 * 不指定数据类型的回调, 结果以 Object 交给 onSuccess
 */
public abstract class ApiCallback extends HttpCallback {
}
