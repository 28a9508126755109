/*
 * Callback for one action: onSuccess, or onFailed with code and message.
 */
package com.pingan.avlive.sdk;

public interface ActionListener {
    void onSuccess();

    void onFailed(int code, String msg);
}
