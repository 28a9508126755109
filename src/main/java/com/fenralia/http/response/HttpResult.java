/*
 * Holds an HTTP outcome as text, built either from an OkHttp response, whose body is read at once,
 * or from a body string alone, in which case request and headers are null and the status code is
 * -1.
 */
package com.fenralia.http.response;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class HttpResult<T> {
    
    protected Response response;

    protected String body;

    public HttpResult (Response response) {
        this.response = response;
        try {
            // An OkHttp body can be read only once and string() closes it, so this is the single
            // place it is consumed; on IOException body stays null.
            body = this.response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public HttpResult (String body) {
        this.body = body;
    }

    public Request getRequest () {
        return response == null ? null : response.request();
    }

    public okhttp3.Headers getHeaders() {
        // These are the headers of the request that produced the response, taken from
        // response.request().
        return response == null ? null : response.request().headers();
    }

    public int getStatusCode () {
        return response == null ? -1 :response.code();
    }

    public String getBody() {
        return body;
    }
}
