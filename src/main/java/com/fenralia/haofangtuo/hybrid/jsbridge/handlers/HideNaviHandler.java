/*
 * Sends hide-navigation calls to a HideNavigation service; argument parsing and the JSON reply
 * come from the shared base class.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.HideNavigation;

/**
 * funciton: JS桥方法, 由H5服务 HideNavigation 处理
 */
public class HideNaviHandler extends H5ServiceBridgeHandler {

    public HideNaviHandler(Context context) {
        super(context, new HideNavigation());
    }
}
