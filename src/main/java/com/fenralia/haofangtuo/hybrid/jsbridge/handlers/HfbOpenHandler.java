/*
 * Records an analytics event and, when the request URI carries a non-empty _finance_id, broadcasts
 * a custom open action with that id as an int extra under key_hfb_id; no reply is sent.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 发送打开hfb的广播
 *
 */

public class HfbOpenHandler extends JsBridgeHandler {

    public HfbOpenHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {
        StatisHelper.recordEvent(context, "JR_dexin_open","JR_dexin_open");
        Uri requestUri = Uri.parse(json);

        String sHfbId = requestUri.getQueryParameter("_finance_id");
        if (!TextUtils.isEmpty(sHfbId)) {

            // The parameter must be decimal digits: _finance_id=42 puts 42 in the extra, while
            // non-numeric text makes parseInt throw NumberFormatException.
            int hfbId = Integer.parseInt(sHfbId);
            Intent intent = new Intent("com.fenralia.haofang.action.broadcast.hfb.open");
            intent.putExtra("key_hfb_id", hfbId);
            context.sendBroadcast(intent);
        }
    }

}
