/*
 * Routes the bridge's bind-callback call to a new BindCallback service; the parent class parses
 * parameters and sends the reply.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.BindCallback;

/**
 * funciton: JS桥方法, 由H5服务 BindCallback 处理
 */
public class BindCallbackHandler extends H5ServiceBridgeHandler {

    public BindCallbackHandler(Context context) {
        super(context, new BindCallback());
    }
}
