/*
 * Mic and speaker switches always report true, whatever the argument, and quality tips are always
 * empty.
 */
package com.pingan.av.sdk;

/**
 * Stand-in for the engine's microphone and speaker control.
 */
public class AVAudioCtrl {

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    public String getQualityTips() {
        return "";
    }
}
