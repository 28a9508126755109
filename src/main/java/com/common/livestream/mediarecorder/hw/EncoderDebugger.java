/*
 * asyncDebug returns at once with a new object that holds only the width and height; the context
 * is not kept, and no search result is stored.
 */
package com.common.livestream.mediarecorder.hw;

import android.content.Context;

/**
 * Finds a hardware H.264 encoder for the output size; the search runs off the caller's thread.
 * Stands in for the native encoder probe: it records the size asked for and finds none.
 */
public class EncoderDebugger {
    private final int width;
    private final int height;

    private EncoderDebugger(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static EncoderDebugger asyncDebug(Context context, int width, int height) {
        return new EncoderDebugger(width, height);
    }
}
