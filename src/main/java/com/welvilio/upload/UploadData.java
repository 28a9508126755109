/*
 * Wraps an encoded byte array and returns the very same array reference, with no copy.
 */
package com.welvilio.upload;

/** An encoded upload ready to send. */
public final class UploadData {
    private final byte[] payload;

    public UploadData(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
