/*
 * Implementations take the reply JSON text and deliver it to the page.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge;

/**
 * funciton: 异步把结果回传给H5
 */
public interface BridgeCallback {

    void send(String json);
}
