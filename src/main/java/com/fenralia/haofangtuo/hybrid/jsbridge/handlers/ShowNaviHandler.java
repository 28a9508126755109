/*
 * Passes the context and a new ShowNavigation instance to H5ServiceBridgeHandler, so every handler
 * gets its own service object.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.ShowNavigation;

/**
 * funciton: JS桥方法, 由H5服务 ShowNavigation 处理
 */
public class ShowNaviHandler extends H5ServiceBridgeHandler {

    public ShowNaviHandler(Context context) {
        super(context, new ShowNavigation());
    }
}
