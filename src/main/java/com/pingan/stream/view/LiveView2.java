/*
 * Tracks what one TextureView shows: a stream ID, publish, play and preview flags, a type and an
 * orientation. The manager picks windows by isFree and getStreamId. copyFrom moves state between
 * windows while each keeps its own view, and reset returns every field to its default.
 */
package com.pingan.stream.view;

import android.view.TextureView;
import android.view.View;

/**
 * A window of a multi-anchor room: the TextureView a stream is played or previewed in, and what
 * it shows now. A window showing no stream is free.
 */
public class LiveView2 {
    private final TextureView textureView;
    private String streamId;
    private boolean publishing;
    private boolean playing;
    private boolean preview;
    private int type;
    private boolean landscape;
    private int orientation;

    public LiveView2(TextureView textureView) {
        this.textureView = textureView;
    }

    public TextureView getTextureView() { return textureView; }
    public String getStreamId() { return streamId; }
    public void setStreamId(String streamId) { this.streamId = streamId; }
    public boolean isPublishing() { return publishing; }
    public void setPublishing(boolean publishing) { this.publishing = publishing; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public void setPreview(boolean preview) { this.preview = preview; }
    public void setType(int type) { this.type = type; }

    public boolean isFree() {
        // Only the publishing and playing flags count: a window that is previewing, or still holds
        // a stream ID, is free when both flags are false.
        return !publishing && !playing;
    }

    public void setOrientation(boolean landscape, int orientation) {
        this.landscape = landscape;
        this.orientation = orientation;
    }

    public void setVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE and applies it directly to the TextureView.
        textureView.setVisibility(visibility);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        textureView.setOnClickListener(listener);
    }

    /** takes over what other shows (its TextureView stays its own) */
    public void copyFrom(LiveView2 other) {
        // Copies every state field except the TextureView; other is left unchanged.
        streamId = other.streamId;
        publishing = other.publishing;
        playing = other.playing;
        preview = other.preview;
        type = other.type;
        landscape = other.landscape;
        orientation = other.orientation;
    }

    public void reset() {
        // After reset, isFree is true and findViewByStreamId no longer matches this window; its
        // visibility and click listener stay as they were set.
        streamId = null;
        publishing = false;
        playing = false;
        preview = false;
        type = 0;
        landscape = false;
        orientation = 0;
    }
}
