/*
 * Describes one attachment by its id, type, ext and key. attachmentType is a bare int whose codes
 * this class does not list, and key and ext are strings stored as given. The ints default to 0 and
 * the strings to null when unset.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

public class AttachmentImgBean {
    private int attachmentId;
    private int attachmentType;
    private String ext;
    private String key;

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
