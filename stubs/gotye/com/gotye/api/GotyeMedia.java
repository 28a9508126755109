// Stand-in for the Gotye chat SDK's media attachment (no registry serves it): a local file, so it counts as downloaded.
package com.gotye.api;

import java.io.Serializable;

public class GotyeMedia implements Serializable {
    public enum Status { MEDIA_STATUS_DEFAULT, MEDIA_STATUS_DOWNLOADING, MEDIA_STATUS_DOWNLOADED }

    private final String path;
    private int duration;

    public GotyeMedia(String path) { this.path = path; }

    public String getPath() { return path; }
    public String getPathEx() { return path; }
    public int getDuration() { return duration; }
    public Status getStatus() { return path == null ? Status.MEDIA_STATUS_DEFAULT : Status.MEDIA_STATUS_DOWNLOADED; }
}
