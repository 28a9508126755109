/*
 * Reads the title query parameter and hands it to InnerBrowserActivity.setTitleText. In any other
 * context the call does nothing and the callback is never answered.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.net.Uri;

import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * 设置标题栏js api handler
 */
public class SetTitleHandler extends JsBridgeHandler {

    public SetTitleHandler(Context context) {
        super(context);
    }
    
    @Override
    public void handle(String url, JsCallback callback) {
        if (context instanceof InnerBrowserActivity) {
            Uri uri = Uri.parse(url);
            // A missing title parameter is passed on as null.
            String title = uri.getQueryParameter("title");
            ((InnerBrowserActivity) context).setTitleText(title);
        }

    }
}
