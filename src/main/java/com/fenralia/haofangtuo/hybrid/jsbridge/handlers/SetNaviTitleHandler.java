/*
 * Sends set-navigation-title calls to a SetNavigationTitle service; the inherited handle method
 * supplies the arguments and returns its reply.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.SetNavigationTitle;

/**
 * funciton: JS桥方法, 由H5服务 SetNavigationTitle 处理
 */
public class SetNaviTitleHandler extends H5ServiceBridgeHandler {

    public SetNaviTitleHandler(Context context) {
        super(context, new SetNavigationTitle());
    }
}
