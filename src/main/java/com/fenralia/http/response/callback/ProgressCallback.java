/*
 * HttpCallback that also receives a percentage and a speed value while a transfer runs.
 */
package com.fenralia.http.response.callback;

public interface ProgressCallback extends HttpCallback {

    void onProgress (int percent ,long speed);

}
