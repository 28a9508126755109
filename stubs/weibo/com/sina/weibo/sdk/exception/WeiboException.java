// Stand-in for the Sina Weibo SDK's error (no registry serves it).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) { super(message); }
}
