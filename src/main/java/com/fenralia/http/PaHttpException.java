/*
 * Unchecked exception the HTTP layer hands to callbacks, wrapping a message, an underlying cause,
 * or both.
 */
package com.fenralia.http;

public class PaHttpException extends RuntimeException {
    public PaHttpException(String detailMessage) {
        super(detailMessage);
    }

    public PaHttpException(Throwable throwable) {
        super(throwable);
    }

    public PaHttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
