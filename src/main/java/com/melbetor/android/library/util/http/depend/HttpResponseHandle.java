/*
 * Callback given the status code and body text of each answer.
 */
package com.melbetor.android.library.util.http.depend;

/**
 * Hears the answer of a request made through HttpUtil.
 */
public interface HttpResponseHandle {
    void onResponse(int statusCode, String body);
}
