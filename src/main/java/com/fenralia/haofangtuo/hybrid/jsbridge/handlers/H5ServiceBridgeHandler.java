/*
 * Adapts a bridge call to one H5 service: the call's URL query becomes a Bundle, the service
 * handles it, and its reply is written as JSON to the bridge callback. Subclasses only choose the
 * service.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

/**
 * funciton: JS桥请求交给同名的H5服务处理: 请求参数放进Bundle, 服务的回复回传给H5
 */
abstract class H5ServiceBridgeHandler extends JsBridgeHandler {

    private final BaseHftH5ServiceHandler service;

    H5ServiceBridgeHandler(Context context, BaseHftH5ServiceHandler service) {
        super(context);
        this.service = service;
    }

    static Bundle toBundle(String url) {
        Bundle bundle = new Bundle();
        Uri uri = Uri.parse(url);
        // Opaque URLs have no query to read and give an empty Bundle; a repeated name keeps its
        // first value, so a=1&a=2 gives a=1.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                bundle.putString(name, uri.getQueryParameter(name));
            }
        }
        return bundle;
    }

    @Override
    public void handle(String url, final JsCallback callback) {
        Bundle bundle = toBundle(url);
        service.onHandle(context, bundle);
        // Runs after onHandle with the same Bundle; the page gets a result only if the service
        // calls replyToH5.
        service.onReplyData(context, bundle, new IPaRouterReplyDataCallback<H5Reply>() {
            @Override
            public void replyToH5(H5Reply reply) {
                callback.onResult(reply.toJson());
            }
        });
    }
}
