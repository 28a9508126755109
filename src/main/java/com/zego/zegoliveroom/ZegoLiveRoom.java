/*
 * Answers the live-room calls while holding only two pieces of state: the current publish stream
 * ID and the set of playing stream IDs. startPublishing, startPlayingStream and loginRoom post
 * their reports to the main looper, so the reports arrive after the call returns. When a posted
 * report runs, it re-checks this state, so stopPublishing, stopPlayingStream or logoutRoom before
 * that point suppresses it. The remaining setters and toggles ignore their arguments and return
 * true.
 */
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoMixStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for Zego's native live-room engine (a remote media service): no audio or video is
 * sent or received; a room logged in to reports success, a stream published or played reports
 * state 0, on the main thread as the engine does.
 */
public class ZegoLiveRoom {
    /**
     * Bound to the main looper, so every report runs on the main thread whatever thread made the
     * call, and only when that looper processes its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private String publishStreamID;
    private final Set<String> playingStreams = new HashSet<>();

    /**
     * roomID and role are ignored. Every login reports code 0 with an empty stream array, and a
     * null callback is simply skipped when the post runs.
     */
    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        // Clearing both makes any publish or play report still queued skip its callback, since
        // those runnables check this state when they run.
        publishStreamID = null;
        playingStreams.clear();
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    /**
     * The room callback is not stored, so no room events are ever reported.
     */
    public void setZegoRoomCallback(IZegoRoomCallback callback) {
    }

    public boolean setPreviewView(Object view) {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public void setPublishConfig(Map<String, Object> config) {
    }

    /** reports state 0 to the publisher callback set by then */
    public boolean startPublishing(final String streamID, String title, int flag) {
        // A second startPublishing before the first post runs replaces this ID. For example,
        // starting "a" then "b" makes the "a" report see "b" and skip, so only "b" is reported.
        publishStreamID = streamID;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // publisherCallback is read when the post runs, so a callback set after
                // startPublishing but before then still receives the report.
                if (publisherCallback != null && streamID.equals(publishStreamID)) {
                    publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        publishStreamID = null;
        return true;
    }

    /** reports state 0 to the player callback set by then */
    public boolean startPlayingStream(final String streamID, Object view) {
        // IDs are kept in a set, so playing the same ID twice keeps one entry. Both posted reports
        // are delivered while it is still playing, and a single stopPlayingStream removes it.
        playingStreams.add(streamID);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null && playingStreams.contains(streamID)) {
                    playerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean updatePlayView(String streamID, Object view) {
        // True only for a stream currently in the set; the view itself is ignored.
        return playingStreams.contains(streamID);
    }

    public boolean stopPlayingStream(String streamID) {
        // Returns false when the stream was not playing, so the caller can tell the stop changed
        // nothing.
        return playingStreams.remove(streamID);
    }

    public boolean setViewMode(int mode, String streamID) {
        return playingStreams.contains(streamID);
    }

    public boolean updateMixInputStreams(ZegoMixStreamInfo[] streams) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    public boolean enableTorch(boolean enable) {
        return true;
    }

    public boolean enableBeautifying(int feature) {
        return true;
    }
}
