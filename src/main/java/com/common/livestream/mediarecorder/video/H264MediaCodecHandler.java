/*
 * Three concurrent collections shared by the whole process, so the encoder's input and output
 * threads can use them without extra locking; no method here adds or removes entries.
 */
package com.common.livestream.mediarecorder.video;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Timing of the hardware H.264 encoder: when each frame went in (timestamps), and per frame pts
 * when it came out and how long it took.
 */
public class H264MediaCodecHandler {
    public static final Queue<Long> timestamps = new ConcurrentLinkedQueue<>();
    public static final Map<Long, Long> java_ts = new ConcurrentHashMap<>();
    public static final Map<Long, Long> java_timeCost = new ConcurrentHashMap<>();
}
