/*
 * Receives the outcome of an HttpManager request: either a decrypted result or an error code with
 * a message.
 */
package com.pingan.ocft.ocrlib.net;

import org.json.JSONObject;

public interface ResponseCallback {
    void onSuccess(String code, String message, JSONObject data);
    void onFailure(String errorCode, String message);
}
