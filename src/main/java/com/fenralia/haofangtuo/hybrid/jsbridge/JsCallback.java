/*
 * Receives a handler's reply, passed back to the page as one string.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge;

/**
 * funciton: js bridge callback
 */

public interface JsCallback {

    void onResult(String result);
}
