/*
 * Two-outcome callback: onSuccess, or onFail with an error code and text.
 */
package com.pingan.avlive.callback;

public interface PushListener {
    void onSuccess();
    void onFail(int error, String errorInfo);
}
