/*
 * Accepts any request and does nothing: it never invokes the callback, so a page waiting on a
 * reply gets none.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 空处理
 */

public class NoOpHandler extends JsBridgeHandler {


    public NoOpHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {

    }
}
