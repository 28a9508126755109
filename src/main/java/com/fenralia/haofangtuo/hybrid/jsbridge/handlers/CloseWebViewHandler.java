/*
 * Hands close-web-view calls to its own CloseWebView instance; query parsing and the reply to the
 * page happen in the parent class.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.CloseWebView;

/**
 * funciton: JS桥方法, 由H5服务 CloseWebView 处理
 */
public class CloseWebViewHandler extends H5ServiceBridgeHandler {

    public CloseWebViewHandler(Context context) {
        super(context, new CloseWebView());
    }
}
