/*
 * Exposes HybridJsApi's JavaScript interface under its own type; it is built from a Context and
 * adds nothing.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.HybridJsApi;

/**
 * 网页里的 window.haofangtuo 对象：就是 HybridJsApi 提供的那组 JavaScript 接口。
 */
public class JsBridge extends HybridJsApi {

    public JsBridge(Context context) {
        super(context);
    }
}
