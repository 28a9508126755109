// Stand-in for the Tencent IM SDK's video thumbnail (no registry serves it).
package com.tencent;

public class TIMSnapshot {
    private long width, height;
    private String type, path;
    public long getWidth() { return width; }
    public void setWidth(long v) { width = v; }
    public long getHeight() { return height; }
    public void setHeight(long v) { height = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public String getUuid() { return path; }
    void setPath(String p) { path = p; }
    /** The thumbnail is a local file already: it is copied to the asked path. */
    public void getImage(String to, TIMCallBack cb) { TIMVideo.copy(path, to, cb); }
}
