/*
 * Hides the title bar of the hosting InnerBrowserActivity through hideTitleBar; from any other
 * context the call does nothing, and the callback is never invoked, so the page gets no reply.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

public class BrowserDismissHandler extends JsBridgeHandler {

    public BrowserDismissHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {
        if (context instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) context).hideTitleBar();
        }
    }

}
