/*
 * Voice message element with a local path, duration and uuid, plus the SDK TIMSoundElem it was
 * built from. The constructor is package-private and sets the type to PAIMElemType.Sound; duration
 * reads 0 until set.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;
import com.tencent.TIMSoundElem;

/**
 * 语音消息节点
 */
public class PAIMSoundElem extends PAIMElem {

    /** the received SDK element this node was made from */
    private final TIMSoundElem soundElem;
    private String voicePath;
    private long duration;
    private String uuid;

    PAIMSoundElem(TIMSoundElem soundElem) {
        type = PAIMElemType.Sound;
        this.soundElem = soundElem;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
