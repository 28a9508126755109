// Stand-in for the Sina Weibo SDK's response handler (no registry serves it).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response { void onResponse(BaseResponse response); }
}
