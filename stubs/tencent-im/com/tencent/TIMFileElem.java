// Stand-in for the Tencent IM SDK's file element (no registry serves it): the file stays where its path points.
package com.tencent;

import java.io.File;

public class TIMFileElem extends TIMElem {
    private String fileName, path;
    public TIMFileElem() { super(TIMElemType.File); }
    public String getFileName() { return fileName; }
    public void setFileName(String v) { fileName = v; }
    public String getPath() { return path; }
    public void setPath(String v) { path = v; }
    /**
     * The local path here, where the real SDK gives a server id.
     */
    public String getUuid() { return path; }
    public long getFileSize() { return path == null ? 0 : new File(path).length(); }
}
