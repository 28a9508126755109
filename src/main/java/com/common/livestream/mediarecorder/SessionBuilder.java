/*
 * getInstance returns one shared builder holding the common settings; callers change it through
 * the chained setters, or clone it to vary a copy. build() hands the builder to Session, which
 * reads it through the package-private getters. The clone is shallow: the copy has its own ints
 * but shares the context, the view and the quality objects with the original.
 */
package com.common.livestream.mediarecorder;

import android.content.Context;

import com.common.livestream.mediarecorder.audio.AudioQuality;
import com.common.livestream.mediarecorder.gl.SurfaceView;
import com.common.livestream.mediarecorder.video.VideoQuality;

/**
 * Collects the settings of a push Session (shared defaults in getInstance(), copied by clone())
 * and builds it.
 */
public class SessionBuilder implements Cloneable {
    /**
     * Created on the first call under the class lock and never reset, so settings made by one
     * caller stay for the next.
     */
    private static SessionBuilder sInstance;
    private Context context;
    private SurfaceView surfaceView;
    private int previewOrientation;
    private int camera;
    private int videoEncoder;
    private int audioEncoder;
    private VideoQuality videoQuality;
    /**
     * Only the audio quality has a default; videoQuality stays null, and the camera and encoder
     * values stay 0, until they are set.
     */
    private AudioQuality audioQuality = AudioQuality.DEFAULT_AUDIO_QUALITY;

    public static synchronized SessionBuilder getInstance() {
        if (sInstance == null) {
            sInstance = new SessionBuilder();
        }
        return sInstance;
    }

    /**
     * Each call makes a new Session from the current values, so building twice gives two
     * independent sessions.
     */
    public Session build() {
        return new Session(this);
    }

    @Override
    public SessionBuilder clone() {
        try {
            // The class implements Cloneable, so super.clone() cannot throw here, and the
            // AssertionError covers a case that cannot happen.
            return (SessionBuilder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each setter returns this so calls chain, as in
     * getInstance().clone().setContext(ctx).build().
     */
    public SessionBuilder setContext(Context context) { this.context = context; return this; }
    public SessionBuilder setSurfaceView(SurfaceView surfaceView) { this.surfaceView = surfaceView; return this; }
    public SessionBuilder setPreviewOrientation(int orientation) { this.previewOrientation = orientation; return this; }
    public SessionBuilder setCamera(int camera) { this.camera = camera; return this; }
    public SessionBuilder setVideoEncoder(int encoder) { this.videoEncoder = encoder; return this; }
    public SessionBuilder setAudioEncoder(int encoder) { this.audioEncoder = encoder; return this; }
    public SessionBuilder setVideoQuality(VideoQuality quality) { this.videoQuality = quality; return this; }
    public SessionBuilder setAudioQuality(AudioQuality quality) { this.audioQuality = quality; return this; }

    /**
     * These getters exist for Session's constructor alone.
     */
    Context getContext() { return context; }
    SurfaceView getSurfaceView() { return surfaceView; }
    int getCamera() { return camera; }
    int getVideoEncoder() { return videoEncoder; }
    int getAudioEncoder() { return audioEncoder; }
    VideoQuality getVideoQuality() { return videoQuality; }
    AudioQuality getAudioQuality() { return audioQuality; }
}
