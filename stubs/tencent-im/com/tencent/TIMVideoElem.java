// Stand-in for the Tencent IM SDK's video element (no registry serves it).
package com.tencent;

public class TIMVideoElem extends TIMElem {
    private String snapshotPath, videoPath;
    private TIMSnapshot snapshot = new TIMSnapshot();
    private TIMVideo video = new TIMVideo();
    public TIMVideoElem() { super(TIMElemType.Video); }
    public String getSnapshotPath() { return snapshotPath; }
    public void setSnapshotPath(String v) { snapshotPath = v; snapshot.setPath(v); }
    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String v) { videoPath = v; video.setPath(v); }
    public void setSnapshot(TIMSnapshot s) { snapshot = s; s.setPath(snapshotPath); }
    public void setVideo(TIMVideo v) { video = v; v.setPath(videoPath); }
    public TIMSnapshot getSnapshotInfo() { return snapshot; }
    public TIMVideo getVideoInfo() { return video; }
}
