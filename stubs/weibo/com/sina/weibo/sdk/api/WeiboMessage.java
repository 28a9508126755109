// Stand-in for the Sina Weibo SDK's single-content message (no registry serves it).
package com.sina.weibo.sdk.api;

public class WeiboMessage { public Object mediaObject; }
