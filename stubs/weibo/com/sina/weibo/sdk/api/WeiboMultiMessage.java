// Stand-in for the Sina Weibo SDK's multi-content message (no registry serves it).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
