/*
 * Reports whether an operation succeeded or failed, passing no data.
 */
package com.pingan.live.avcontrollers;

public interface AVContextCallback {
    void onSuccess();

    void onFail();
}
