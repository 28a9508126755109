/*
 * Hands show-keyboard calls to a ShowKeyboard service; parsing the URL and answering the page are
 * done by the base class.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.ShowKeyboard;

/**
 * funciton: JS桥方法, 由H5服务 ShowKeyboard 处理
 */
public class ShowKeyboardHandler extends H5ServiceBridgeHandler {

    public ShowKeyboardHandler(Context context) {
        super(context, new ShowKeyboard());
    }
}
