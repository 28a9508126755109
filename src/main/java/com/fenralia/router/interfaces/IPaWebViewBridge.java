/*
 * WebView bridge that receives native API callbacks as an action string with untyped input.
 */
package com.fenralia.router.interfaces;

/**
 * <p>
 * WebView桥接
 * <p/>
 */
public interface IPaWebViewBridge {
    void onNativeApiCallback(String action, Object input);
}
