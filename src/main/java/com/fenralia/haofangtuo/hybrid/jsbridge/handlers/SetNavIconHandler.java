/*
 * Passes the icon and funname query parameters from the bridge URL to
 * InnerBrowserActivity.setRightIcon. Other contexts are ignored.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.net.Uri;

import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

public class SetNavIconHandler extends JsBridgeHandler {

    public SetNavIconHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String url, JsCallback callback) {
        Uri uri = Uri.parse(url);
        if(context instanceof InnerBrowserActivity){
            // A missing parameter is passed on as null. getQueryParameter returns the first
            // matching value, percent-decoded.
            String imageUrl = uri.getQueryParameter("icon");
            String funname = uri.getQueryParameter("funname");
            ((InnerBrowserActivity) context).setRightIcon(imageUrl,funname);
        }
    }
}
