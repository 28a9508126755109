/*
 * Sends a broadcast with TokenInvalidReceiver.TOKEN_ACTION and no extras whenever the page reports
 * an expired session; the request text is ignored and the callback is never answered.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.content.Intent;

import com.fenralia.haofangtuo.common.broadcast.TokenInvalidReceiver;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: session过期
 *
 */

public class TokenInvalidHandler extends JsBridgeHandler {

    public TokenInvalidHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {
        Intent intent = new Intent(TokenInvalidReceiver.TOKEN_ACTION);
        context.sendBroadcast(intent);
    }

}
