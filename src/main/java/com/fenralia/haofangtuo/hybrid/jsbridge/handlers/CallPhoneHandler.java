/*
 * Passes the phone number from the request to PhoneDialer with the stored activity; nothing is
 * sent back to the page.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.app.Activity;
import android.net.Uri;

import com.fenralia.haofangtuo.business.pub.util.PhoneDialer;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 打电话
 *
 */

public class CallPhoneHandler extends JsBridgeHandler {

    private Activity activity = null;

    public CallPhoneHandler(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void handle(String json, JsCallback callback) {
        // The json argument is parsed as a URI, e.g. a value ending in ?phone=123 yields "123"; a
        // missing parameter yields null.
        Uri requestUri = Uri.parse(json);
        String phone = requestUri.getQueryParameter("phone");
        PhoneDialer.dialPhone(activity, phone);
    }
}
