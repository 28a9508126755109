/*
 * Collects what the caller wants to share and turns it into an SnsMedia for the platform layer.
 * Only TYPE_IMAGE gives the image media type; every other value gives the webpage type.
 */
package com.fenralia.share.sns;

import android.graphics.Bitmap;

import com.fenralia.sns.entity.SnsMedia;

/**
 * 交给分享平台的内容: 标题, 文字, 图片, 网页链接.
 */
public class ShareSdk {
    /** 分享的内容类型 */
    public enum ShareCallback {TYPE_WEBPAGE, TYPE_IMAGE}

    public final ShareCallback type;
    public String title = "";
    public String content = "";
    public Bitmap bitmap;
    public String shareUrl = "";

    public ShareSdk(ShareCallback type) {
        this.type = type;
    }

    public SnsMedia toSnsMedia() {
        SnsMedia media = new SnsMedia(type == ShareCallback.TYPE_IMAGE ? SnsMedia.SnsMediaType.TYPE_IMAGE
                : SnsMedia.SnsMediaType.TYPE_WEBPAGE);
        // Null text fields become empty strings, while a null bitmap passes through as a null
        // thumbnail.
        media.title = title == null ? "" : title;
        media.content = content == null ? "" : content;
        media.webpageUrl = shareUrl == null ? "" : shareUrl;
        media.thumbBitmap = bitmap;
        return media;
    }

    @Override
    public String toString() {
        return "ShareSdk [type=" + type + ", title=" + title + ", content=" + content + ", shareUrl=" + shareUrl + "]";
    }
}
