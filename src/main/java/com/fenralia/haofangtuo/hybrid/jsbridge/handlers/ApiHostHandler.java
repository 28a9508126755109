/*
 * Answers any request with the static HaofangtuoApi.ApiHostUrl as a plain string, not wrapped in
 * the JSON envelope the other handlers use; the request text is ignored.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 向JS提供host
 *
 */

public class ApiHostHandler extends JsBridgeHandler {

    public ApiHostHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, final JsCallback callback) {
        callback.onResult(HaofangtuoApi.ApiHostUrl);
    }
}
