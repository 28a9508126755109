// Stand-in for the Sina Weibo SDK's share response (no registry serves it).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
