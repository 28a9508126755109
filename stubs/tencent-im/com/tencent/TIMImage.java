// Stand-in for the Tencent IM SDK's image of one size (no registry serves it).
package com.tencent;

public class TIMImage {
    private final TIMImageType type;
    private final String url;
    private final long width, height, size;
    TIMImage(TIMImageType type, String url, long width, long height, long size) { this.type = type; this.url = url; this.width = width; this.height = height; this.size = size; }
    public TIMImageType getType() { return type; }
    public String getUrl() { return url; }
    public String getUuid() { return url; }
    public long getWidth() { return width; }
    public long getHeight() { return height; }
    public long getSize() { return size; }
}
