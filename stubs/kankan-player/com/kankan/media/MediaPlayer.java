// Stand-in for the KanKan media player (no registry serves it): there is no video decoder on this host. A source is opened and reported prepared, playback runs on the clock without frames, and live sources have no duration.
package com.kankan.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import java.io.IOException;
import java.util.Map;

public class MediaPlayer {
    public interface OnPreparedListener { void onPrepared(MediaPlayer mp, int type); }
    public interface OnCompletionListener { void onCompletion(MediaPlayer mp); }
    public interface OnErrorListener { boolean onError(MediaPlayer mp, int what, int extra); }
    public interface OnInfoListener { boolean onInfo(MediaPlayer mp, int what, int extra); }
    public interface OnVideoRenderListener { void onVideoRender(MediaPlayer mp); }
    public interface OnVideoSizeChangedListener { void onVideoSizeChanged(MediaPlayer mp, int width, int height); }
    public interface OnTimedTextListener { void onTimedText(MediaPlayer mp, TimedText text); }
    public interface OnBufferingUpdateListener { void onBufferingUpdate(MediaPlayer mp, int percent); }
    public interface OnPlaybackBufferingUpdateListener { void onPlaybackBufferingUpdate(MediaPlayer mp, int percent); }

    private OnPreparedListener prepared;
    private OnCompletionListener completion;
    private OnErrorListener error;
    private OnInfoListener info;
    private OnVideoRenderListener render;
    private OnVideoSizeChangedListener sizeChanged;
    private OnTimedTextListener timedText;
    private OnBufferingUpdateListener buffering;
    private OnPlaybackBufferingUpdateListener playbackBuffering;
    private String source;
    private boolean playing;
    private long startedAt, position;

    public MediaPlayer(Context context) { }

    public void setOnPreparedListener(OnPreparedListener l) { prepared = l; }
    public void setOnCompletionListener(OnCompletionListener l) { completion = l; }
    public void setOnErrorListener(OnErrorListener l) { error = l; }
    public void setOnInfoListener(OnInfoListener l) { info = l; }
    public void setOnVideoRenderListener(OnVideoRenderListener l) { render = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { sizeChanged = l; }
    public void setOnTimedTextListener(OnTimedTextListener l) { timedText = l; }
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { buffering = l; }
    public void setOnPlaybackBufferingUpdateListener(OnPlaybackBufferingUpdateListener l) { playbackBuffering = l; }

    public void setDataSource(String path, Map<String, String> headers) throws IOException { source = path; }
    public void setLiveSource(String uri, Map<String, String> headers, String extra) throws IOException { source = uri; }
    public void setDisplay(View view) { }
    public void setAudioStreamType(int type) { }
    public void setScreenOnWhilePlaying(boolean on) { }
    public boolean isVideoHardwareDecoderSupported() { return false; }
    public void enableVideoHardwareDecoder(boolean enable) { }
    public void selectTrack(int type, int index) { }

    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { if (prepared != null && source != null) prepared.onPrepared(MediaPlayer.this, 0); }
        });
    }

    public void start() { if (!playing) { playing = true; startedAt = SystemClock.uptimeMillis(); } }
    public void pause() { position = getCurrentPosition(); playing = false; }
    public void stop() { pause(); }
    public void reset() { stop(); source = null; position = 0; }
    public void release() { reset(); }
    public boolean isPlaying() { return playing; }
    public void seekTo(int msec) { position = msec; startedAt = SystemClock.uptimeMillis(); }
    /**
     * Here the position counts uptime since start or the last seek and is never capped by a
     * duration; the real player reports the position in the decoded stream.
     */
    public int getCurrentPosition() { return (int) (playing ? position + SystemClock.uptimeMillis() - startedAt : position); }
    /**
     * This is always 0 here, for files as well as live sources, so playback never ends and the
     * completion listener is never called.
     */
    public int getDuration() { return 0; }
    /**
     * Width and height are always 0 here and the size listener never fires; the real player
     * reports the decoded video's size.
     */
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    /** No frame has been decoded, so there is none to draw again. */
    public int renderLastFrame() { return -1; }
}
