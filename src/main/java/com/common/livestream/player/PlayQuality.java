/*
 * Playback quality levels, each mapped to the suffix string that value() returns.
 */
package com.common.livestream.player;

/**
 * 播放质量
 * 
 */
public enum PlayQuality {
    TYPE_ORIGIN(""),
    TYPE_720P("_720p"),
    TYPE_480P("_480p"),
    TYPE_240P("_240p"),
    TYPE_ONLY_AUDIO("_audio"),
    ;

    private String type;

    PlayQuality(String type) {
        this.type = type;
    }

    public String value() {
        return type;
    }
}
