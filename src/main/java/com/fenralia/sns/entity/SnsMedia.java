/*
 * Holds the content of one share: text, a link, image sources (local path, network URL, bitmap or
 * raw bytes), an optional location and the media type that decides which fields each platform
 * sender reads.
 */
package com.fenralia.sns.entity;

import android.graphics.Bitmap;

public class SnsMedia implements Cloneable {
    public String title;
    public String content;
    public String webpageUrl;
    public String netImageUrl;
    public String localImageUrl;
    public SnsMediaType mediaType = SnsMediaType.TYPE_WEBPAGE;
    public Bitmap thumbBitmap;
    public String lat, lon;
    public byte[] thumbData;

    public enum SnsMediaType {TYPE_WEBPAGE , TYPE_VEDIO , TYPE_IMAGE }


    /**
     * All five strings become empty rather than null, so senders can call isEmpty on the image
     * paths; thumbBitmap, thumbData, lat and lon stay null.
     */
    public SnsMedia(SnsMediaType type){
        this("", "","","","", type);

    }

    public SnsMedia(String title, String content, String webpageUrl, String localImageUrl,String netImageUrl, SnsMediaType type) {
        this.title = title;
        this.content = content;
        this.webpageUrl = webpageUrl;
        this.mediaType = type;
        this.localImageUrl = localImageUrl;
        this.netImageUrl = netImageUrl;
    }

    /**
     * The copy shares thumbBitmap and the thumbData array with the original, so a change to either
     * through one object is seen by the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // 浅复制
        return super.clone();
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    /**
     * Both the Weibo and WeChat senders check these bytes before any other image source.
     */
    public byte[] getImageData() {
        return thumbData;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }

    @Override
    public String toString() {
        return "SnsMedia [title=" + title + ", content=" + content + ", webpageUrl=" + webpageUrl
                + ", netImageUrl=" + netImageUrl  + ", localImageUrl=" + localImageUrl
                + ", type=" + mediaType + ", thumbBitmap="
                + thumbBitmap + ", lat="
                + lat + ", lon=" + lon + "]";
    }


}
