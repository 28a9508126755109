/*
 * Holds mutable static app identifiers and Weibo OAuth settings that the SDK wrappers read when
 * they are created. The ids start empty, so they need assigning before WeixinApi or a similar
 * wrapper is built.
 */
package com.fenralia.sns.config;

/**
 * 在各分享平台登记的应用标识; 正式包构建时填入.
 */
public final class AppKeys {
    public static String weixinAppId = "";
    public static String qqAppKey = "";
    public static String weiboAppKey = "";
    /** 微博开放平台的默认授权回调页 */
    public static String weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";
    public static String weiboScope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
}
