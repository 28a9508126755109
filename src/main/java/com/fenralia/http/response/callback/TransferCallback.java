/*
 * Extends HttpCallback with transfer events keyed by a long id: start, byte progress as read and
 * total counts, per-file completion, end with a size, and an error with a message.
 */
package com.fenralia.http.response.callback;

public interface TransferCallback extends HttpCallback{

    void onBytesTransferred (long id, long read, long total);

    void onFileTransferred (long id, long total, String mimetype, String filename);

    void onTransferStart(long id, String mimetype, String filename);

    void onTransferEnd(long id, long size, String mimetype, String filename);

    void onTransferError(long inputId, String mimeType, String message);
}
