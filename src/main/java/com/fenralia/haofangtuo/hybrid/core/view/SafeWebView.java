/*
 * Base WebView that, in every constructor, removes JavaScript interfaces registered under three
 * fixed names right after the SDK view is built. Pages loaded later therefore cannot call objects
 * bound to those names. BridgeWebView and HybridWebView extend it, so every hybrid view gets this
 * removal.
 */
package com.fenralia.haofangtuo.hybrid.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
        removeUnsafeInterfaces();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeUnsafeInterfaces();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeUnsafeInterfaces();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        removeUnsafeInterfaces();
    }

    /**
     * 清除系统js接口
     */
    public void removeUnsafeInterfaces() {
        // Removal is by name only; interfaces added later under other names with
        // addJavascriptInterface are not affected.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

}
