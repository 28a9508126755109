/*
 * Handles the H5 request to go back: if the hosting context is an InnerBrowserActivity, it asks
 * that activity to go back or finish. In any other context it does nothing, and the callback is
 * never answered.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

public class BrowserBackHandler extends JsBridgeHandler {
    
    public BrowserBackHandler(Context context) {
        super(context);
    }
    
    @Override
    public void handle(String url, JsCallback callback) {
        if (context instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) context).goBackOrFinish();
        }
    }
}
