/*
 * Plays a file or stream into the TextureView's surface with a MediaPlayer that this view owns.
 * Opening needs both the path and the surface, and whichever of the two arrives last starts
 * preparation. Losing the surface releases the player, and a new surface opens the same path
 * again. Calls made before preparation are held or ignored: start is deferred, while seekTo and
 * pause do nothing.
 */
package com.pingan.live.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A video player on a TextureView, for the replay windows: the path is prepared as soon as both
 * it and the surface exist; start/pause/seek act on the player once prepared. setFixSize gives a
 * small window its fixed size (0, 0 for none); a non-touchable window lets touches pass.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String path;
    /**
     * True only between onPrepared and the next release; start, pause and seekTo check it, so they
     * never act on a player that is not yet prepared.
     */
    private boolean prepared;
    /**
     * Remembers a start that was asked for before preparation; pause and stopPlayback clear it, so
     * a late onPrepared does not begin playback.
     */
    private boolean startWhenPrepared;
    private boolean touchable = true;
    /**
     * Both values must be positive for onMeasure to use them; (200, 0) falls back to normal
     * measuring just as (0, 0) does.
     */
    private int fixWidth;
    private int fixHeight;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnSeekCompleteListener onSeekListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    /**
     * Called from both setVideoPath and onSurfaceTextureAvailable, and only the later of the two
     * gets past the check. Any earlier player is released first, so only one player ever exists.
     * Listeners stored before this call are attached to the new player here.
     */
    private void openVideo() {
        if (path == null || surface == null) {
            return;
        }
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnInfoListener(onInfoListener);
        mediaPlayer.setOnSeekCompleteListener(onSeekListener);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setSurface(surface);
            // prepareAsync returns at once; playback can only begin after onPrepared sets
            // prepared.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            release();
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnInfoListener(listener);
        }
    }

    public void setOnSeekListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnSeekCompleteListener(listener);
        }
    }

    /**
     * Before preparation this only records the request: setVideoPath followed by start before the
     * surface exists plays once the surface arrives and preparation finishes.
     */
    public void start() {
        if (prepared) {
            mediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        release();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setFixSize(int width, int height) {
        fixWidth = width;
        fixHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixWidth > 0 && fixHeight > 0) {
            setMeasuredDimension(fixWidth, fixHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchable && super.onTouchEvent(event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /**
     * The player draws into this surface, so it is released along with it. prepared is reset, so a
     * new surface makes openVideo prepare the same path again from the beginning.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface = null;
        // Returning true tells the TextureView that the SurfaceTexture may now be released.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
