/*
 * Receives the outcome of an update query as one int code, delivered on the main thread when it
 * comes through queryUpdate.
 */
package com.galtenor.lbsdk;

/**
 * Result of an update query: see the RESULT_ codes of {@link LebianSdk}.
 */
public interface IQueryUpdateCallback {
    void onUpdateResult(int result);
}
