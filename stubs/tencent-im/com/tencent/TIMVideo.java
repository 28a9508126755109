// Stand-in for the Tencent IM SDK's video file (no registry serves it).
package com.tencent;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TIMVideo {
    private long duration;
    private String type, path;
    public long getDuaration() { return duration; }
    public void setDuaration(long v) { duration = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public String getUuid() { return path; }
    void setPath(String p) { path = p; }
    /** The video is a local file already: it is copied to the asked path. */
    public void getVideo(String to, TIMCallBack cb) { copy(path, to, cb); }

    static void copy(String from, String to, TIMCallBack cb) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            cb.onSuccess();
        } catch (Exception e) {
            cb.onError(6004, String.valueOf(e.getMessage()));
        }
    }
}
