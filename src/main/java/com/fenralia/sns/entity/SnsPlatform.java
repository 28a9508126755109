/*
 * Share targets; ShareBase stores accounts under these names, with QZONE using QQ's.
 */
package com.fenralia.sns.entity;

public enum  SnsPlatform {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, WEIBO, SMS, COPY
}
