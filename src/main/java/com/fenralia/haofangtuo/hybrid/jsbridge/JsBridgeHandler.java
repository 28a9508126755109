/*
 * Base for every bridge handler: it keeps the Context it was built with, and each subclass answers
 * one page request in handle.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge;

import android.content.Context;

/**
 * funciton: bridge handler
 */

public abstract class JsBridgeHandler {

    protected Context context;

    public JsBridgeHandler(Context context) {
        this.context = context;
    }

    public abstract void handle(String json, JsCallback callback);

}
