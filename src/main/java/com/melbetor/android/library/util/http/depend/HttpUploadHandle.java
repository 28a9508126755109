/*
 * Callback given the bytes sent so far and the total for an upload.
 */
package com.melbetor.android.library.util.http.depend;

/**
 * Hears how far an upload through HttpUtil has got.
 */
public interface HttpUploadHandle {
    void onProgress(long uploaded, long total);
}
