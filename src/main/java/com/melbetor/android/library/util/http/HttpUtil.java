/*
 * Runs blocking HTTP requests on the calling thread through the HttpRequest library. Each method
 * builds a request, sets the headers first, then writes the parameters, body or parts. It then
 * hands the request to answer, which reads the status and text, passes them to the optional handle
 * and returns the text.
 */
package com.melbetor.android.library.util.http;

import com.github.kevinsawicki.http.HttpRequest;
import com.melbetor.android.library.util.http.depend.HttpResponseHandle;
import com.melbetor.android.library.util.http.depend.HttpUploadHandle;

import java.io.File;
import java.util.Map;

/**
 * Plain HTTP requests of the API library: GET with query parameters, POST of a form (or of a
 * body), and a multipart file upload; each gives the answer's text.
 */
public class HttpUtil {

    public static String getMethod(String url, Map<String, String> headers, Map<String, String> params, HttpResponseHandle handle) {
        // The true flag URL-encodes the parameters as they are added to the query string.
        HttpRequest request = HttpRequest.get(url, params, true);
        if (headers != null) request.headers(headers);
        return answer(request, handle);
    }

    /** Sends the body when there is one, else the parameters as a form. */
    public static String postMethod(String url, Map<String, String> headers, String body, Map<String, String> params, HttpResponseHandle handle) {
        HttpRequest request = HttpRequest.post(url);
        // Headers must be set before send, form or part opens the request's output, so this order
        // cannot change.
        if (headers != null) request.headers(headers);
        // When both are given the body wins and the parameters are not sent.
        if (body != null) {
            request.send(body);
        } else if (params != null) {
            request.form(params);
        }
        return answer(request, handle);
    }

    public static String upload(String url, String fileKey, File file, Map<String, String> headers, Map<String, String> params,
                                final HttpUploadHandle handle) {
        HttpRequest request = HttpRequest.post(url);
        if (headers != null) request.headers(headers);
        if (handle != null) {
            request.progress(new HttpRequest.UploadProgress() {
                @Override
                public void onUpload(long uploaded, long total) {
                    handle.onProgress(uploaded, total);
                }
            });
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.part(entry.getKey(), entry.getValue());
            }
        }
        // The file part comes after the parameters and is named after the file itself; a null file
        // fails at this line.
        request.part(fileKey, file.getName(), file);
        return answer(request, null);
    }

    private static String answer(HttpRequest request, HttpResponseHandle handle) {
        // code() finishes the send and waits for the answer, so the status is known before the
        // text is read.
        int code = request.code();
        String body = request.body();
        if (handle != null) handle.onResponse(code, body);
        return body;
    }
}
