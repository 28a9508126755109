/*
 * Lists the share targets and maps each one to the SnsPlatform constant of the same name.
 */
package com.fenralia.share.sns;

import com.fenralia.sns.entity.SnsPlatform;

/**
 * 分享平台.
 */
public enum SharePlatform {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, WEIBO, SMS, COPY;

    public SnsPlatform toSnsPlatform() {
        return SnsPlatform.valueOf(name());
    }
}
