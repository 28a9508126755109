/*
 * Receives an operation's outcome; every caller in this package passes code 0 and an empty
 * message.
 */
package com.pingan.av.sdk;

public interface AVCallback {
    void onComplete(int code, String msg);
}
