// Stand-in for the native WebRTC mobile echo canceller (no registry serves it): passes the near-end signal through unchanged.
package com.android.webrtc.audio;

public class MobileAEC {
    /** Sampling frequency of the audio. */
    public static final class a { }

    /** Aggressiveness of the echo suppression. */
    public enum b { a, b, c, d, e }

    public MobileAEC(a frequency) { }

    public MobileAEC a(b mode) { return this; }

    public MobileAEC a() { return this; }

    public MobileAEC a(short[] farend, int length) { return this; }

    public MobileAEC a(short[] nearNoisy, short[] nearClean, short[] out, short samples, short delayMs) {
        System.arraycopy(nearNoisy, 0, out, 0, Math.min(samples, out.length));
        return this;
    }

    public void b() { }
}
