/*
 * Passes the context and a new UpdateRightItem instance to H5ServiceBridgeHandler, so every
 * handler gets its own service object.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.UpdateRightItem;

/**
 * funciton: JS桥方法, 由H5服务 UpdateRightItem 处理
 */
public class UpdateRightItemHandler extends H5ServiceBridgeHandler {

    public UpdateRightItemHandler(Context context) {
        super(context, new UpdateRightItem());
    }
}
