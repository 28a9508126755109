/*
 * Passes the context and a new ViewExit instance to H5ServiceBridgeHandler, so every handler gets
 * its own service object.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.ViewExit;

/**
 * funciton: JS桥方法, 由H5服务 ViewExit 处理
 */
public class ViewExitHandler extends H5ServiceBridgeHandler {

    public ViewExitHandler(Context context) {
        super(context, new ViewExit());
    }
}
