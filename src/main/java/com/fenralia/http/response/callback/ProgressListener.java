/*
 * Progress hook used by ProgressRequestBody: percent of bytes written, average bytes per second,
 * and done once all bytes are written.
 */
package com.fenralia.http.response.callback;

public interface ProgressListener {

    void onProgressChanged (int percent, long speed, boolean done);

}
