/*
 * Mutable wrapper that carries one OkHttp Response to ResponseCallback.
 */
package com.fenralia.http.response;

import okhttp3.Response;

public class ResponseHolder {

    public Response response;

    public ResponseHolder(Response response) {
        this.response = response;
    }
}
