/*
 * Lets a PopToRoot service handle pop-to-root calls; the base class builds its arguments from the
 * URL and sends its reply back.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.PopToRoot;

/**
 * funciton: JS桥方法, 由H5服务 PopToRoot 处理
 */
public class PopToRootHandler extends H5ServiceBridgeHandler {

    public PopToRootHandler(Context context) {
        super(context, new PopToRoot());
    }
}
