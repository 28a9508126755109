/*
 * An immutable pair of audio settings; the default, a sampling rate of 44100 and a bit rate of
 * 64000, is the one SessionBuilder starts with.
 */
package com.common.livestream.mediarecorder.audio;

/**
 * Sampling rate and bit rate of the pushed audio.
 */
public class AudioQuality {
    public static final AudioQuality DEFAULT_AUDIO_QUALITY = new AudioQuality(44100, 64000);

    public final int samplingRate;
    public final int bitRate;

    public AudioQuality(int samplingRate, int bitRate) {
        this.samplingRate = samplingRate;
        this.bitRate = bitRate;
    }
}
