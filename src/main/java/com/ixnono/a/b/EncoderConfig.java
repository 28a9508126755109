/*
 * Immutable value holding the encoder settings that MagicCameraDisplay keeps. Handing one to
 * setEncoderConfig is what allows setRecordingEnabled to turn recording on.
 */
package com.ixnono.a.b;

import android.opengl.EGLContext;

/**
 * What the camera display's video encoder is to produce: size, frame rate and bit rate (and the
 * GL context to share, null for the display's own).
 */
public class EncoderConfig {
    public final EGLContext sharedContext;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int bitRate;

    public EncoderConfig(EGLContext sharedContext, int width, int height, int frameRate, int bitRate) {
        this.sharedContext = sharedContext;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }
}
