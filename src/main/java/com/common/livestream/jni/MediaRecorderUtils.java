/*
 * Three counters are shared by all callers under the class lock: start resets them and records the
 * start time, the put methods add to them, and the getters derive elapsed time and rates per
 * second from them. stop clears only the start time, so the byte and frame totals stay readable
 * until the next start. The buffer helpers fill or copy in place, limited to the shorter of the
 * given lengths.
 */
package com.common.livestream.jni;

import java.util.Arrays;

/**
 * Stands in for the native RTMP push library (no native code exists here). It counts what is
 * put into it as if sent, so the statistics read back are those of the data given; muting,
 * test images and frame copies act on the buffers.
 */
public class MediaRecorderUtils {
    /**
     * 0 means not started or stopped, and getBufferCurrentTime then reports 0.
     */
    private static long startTime;
    private static long sendBytes;
    private static long sendFrames;

    public static synchronized void start(String url, int bitrate, int vencoder, int maxbitrate, int width, int height,
                                          int fps, int savemode, int vbr, int audioSampleRate, int aacSupport,
                                          int channel, int bitrateAA, int rgb, int echo, int agc) {
        startTime = System.currentTimeMillis();
        sendBytes = 0;
        sendFrames = 0;
    }

    public static synchronized void stop() {
        startTime = 0;
    }

    public static synchronized int putVideoBuffer(byte[] data, int len, int pts) {
        // Counts len rather than data.length and ignores pts; only video calls count as frames.
        sendBytes += len;
        sendFrames++;
        return 0;
    }

    public static synchronized int putAudioBuffer(byte[] data, int len, int pts) {
        sendBytes += len;
        return 0;
    }

    /** milliseconds since start */
    public static synchronized int getBufferCurrentTime() {
        // An int holds up to 2147483647 ms, about 24.8 days.
        return startTime == 0 ? 0 : (int) (System.currentTimeMillis() - startTime);
    }

    public static synchronized int getSendByte() {
        // The long total is narrowed to int, so it wraps past 2147483647 bytes.
        return (int) sendBytes;
    }

    public static synchronized int getSendBytesPerSec() {
        // Divides by whole seconds, never less than 1: at 2500 ms it divides by 2, so 1000000
        // bytes give 500000. Before the first second, and after stop, it returns the whole total.
        long secs = Math.max(1, getBufferCurrentTime() / 1000);
        return (int) (sendBytes / secs);
    }

    public static synchronized int getSendFrameRatePerSec() {
        long secs = Math.max(1, getBufferCurrentTime() / 1000);
        // For example, 30 frames after 900 ms give 30, because the divisor is at least 1.
        return (int) (sendFrames / secs);
    }

    public static int setNetChange() {
        return 0;
    }

    /** the host answers at once */
    public static int preLoad(String host) {
        return 0;
    }

    public static void muteMic(byte[] data, int len) {
        // Zeroes the first len bytes, limited to the array's length, so a len larger than the
        // buffer does not throw.
        Arrays.fill(data, 0, Math.min(len, data.length), (byte) 0);
    }

    /** a mid-grey picture */
    public static void createTestImage(byte[] data, int len) {
        Arrays.fill(data, 0, Math.min(len, data.length), (byte) 0x80);
    }

    public static void convert2Nv21(byte[] data, byte[] dest, int width, int height, int horizontalflip, int rotate, int flip) {
        // Copies the bytes as they are: width, height, flips and rotation are not applied, and
        // only the shorter array's length is copied.
        System.arraycopy(data, 0, dest, 0, Math.min(data.length, dest.length));
    }

    public static int convert(byte[] buffer, byte[] bgraBuffer, int width, int height, int videofullscreen) {
        // Returns how many bytes were copied, for example 60 when the arrays are 100 and 60 long.
        int len = Math.min(buffer.length, bgraBuffer.length);
        System.arraycopy(buffer, 0, bgraBuffer, 0, len);
        return len;
    }
}
