/*
 * Routes native-request URLs from page script to handlers registered by method name. dispatchUrl
 * takes the URL's last path segment as the method name and looks up its handler. A positive port
 * in the URL serves as a callback id, and the handler's result is pushed back by loading a
 * javascript: URL that calls HybridBridge.onNativeCallback with that id. Without a port, the
 * result is discarded.
 */
package com.fenralia.haofangtuo.hybrid.core.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收内部js请求
 */
public class BridgeWebView extends SafeWebView {

    private Map<String, JsBridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }


    /**
     * A null handler is ignored; a second registration under the same name replaces the first one.
     */
    public void registerHandler(String methodName, JsBridgeHandler handler) {
        if (handler != null) {
            handlers.put(methodName, handler);
        }
    }

    public void dispatchUrl(String url) {
        final Uri uri = Uri.parse(url);
        String methodName = uri.getLastPathSegment();
        JsCallback callback;
        if (uri.getPort() > 0) {
            callback = new JsCallback() {
                @Override
                public void onResult(String result) {
                    String cb = String.format("javascript:HybridBridge.onNativeCallback(%s,%s);",
                            uri.getPort(), result);
                    loadUrl(cb);
                }
            };
        } else {
            callback = new JsCallback() {
                @Override
                public void onResult(String result) {
                }
            };
        }

        // Unknown method names are dropped without notice, and the callback is never invoked.
        JsBridgeHandler handler = handlers.get(methodName);
        if (handler != null) {
            handler.handle(url, callback);
        }
    }
}
