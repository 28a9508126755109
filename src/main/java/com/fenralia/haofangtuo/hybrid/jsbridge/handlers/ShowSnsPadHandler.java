/*
 * Passes the context and a new ShowSnsPad instance to H5ServiceBridgeHandler, so every handler
 * gets its own service object.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.ShowSnsPad;

/**
 * funciton: JS桥方法, 由H5服务 ShowSnsPad 处理
 */
public class ShowSnsPadHandler extends H5ServiceBridgeHandler {

    public ShowSnsPadHandler(Context context) {
        super(context, new ShowSnsPad());
    }
}
