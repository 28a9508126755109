// Stand-in for the Tencent IM SDK's voice element (no registry serves it).
package com.tencent;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    public TIMSoundElem() { super(TIMElemType.Sound); }
    public String getPath() { return path; }
    public void setPath(String v) { path = v; }
    public long getDuration() { return duration; }
    public void setDuration(long v) { duration = v; }
    /**
     * The local path here, where the real SDK gives a server id.
     */
    public String getUuid() { return path; }
}
