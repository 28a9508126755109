/*
 * Intercepts navigations to the custom service and view URLs. View URLs go to ARouter to open a
 * native page; service URLs go to the hosting HybridWebView's dispatchUrl. Every other URL falls
 * through to the default client.
 */
package com.fenralia.haofangtuo.hybrid.core.view;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.fenralia.haofangtuo.hybrid.core.HybridConstants;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Hybrid WebView Client
 */
public class HybridWebViewClient extends WebViewClient {

    /**
     * Value returned for intercepted URLs; set to true on each such request and cleared only by
     * ARouter's onLost callback.
     */
    boolean handled;

    HybridWebView webView;

    public HybridWebViewClient(HybridWebView view) {
        this.webView = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        Uri uri = Uri.parse(url);
        if (url.startsWith(HybridConstants.serviceUrl) || url.startsWith(HybridConstants.viewUrl)) {
            // If onLost runs before the return below, false is returned and the WebView loads the
            // URL itself; otherwise true stops the load.
            handled = true;
            if (view instanceof HybridWebView) {
                if (uri.getHost().equals(HybridConstants.viewHost)) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build(Uri.parse(url))
                            .navigation(webView.getContext(), new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
                                @Override
                                public void onInterrupt(Postcard postcard) {

                                }

                                @Override
                                public void onLost(Postcard postcard) {
                                    handled = false;
                                }

                                @Override
                                public void onArrival(Postcard postcard) {

                                }

                                @Override
                                public void onFound(Postcard postcard) {

                                }
                            });
                } else {
                    // Service URLs reach BridgeWebView handlers by their last path segment, and
                    // any result returns through the callback id in the port.
                    webView.dispatchUrl(url);
                }
            }
            return handled;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
