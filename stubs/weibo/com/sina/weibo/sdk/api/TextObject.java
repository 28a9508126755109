// Stand-in for the Sina Weibo SDK's text content (no registry serves it).
package com.sina.weibo.sdk.api;

public class TextObject { public String text; }
