/*
 * Owns the app's single ZegoLiveRoom, created together with the singleton, and a ZegoAvConfig
 * sized from VideoQuality's output width and height. getStreamConfig runs init on first use, so
 * the size is read at that moment; a later size change needs another init call.
 */
package com.pingan.stream;

import com.common.livestream.mediarecorder.video.VideoQuality;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

/**
 * The Zego room a multi-anchor live works in, and the size its streams are encoded and mixed at
 * (the push output size when init ran).
 */
public class SdkManager {
    private static SdkManager sInstance;
    private final ZegoLiveRoom zegoRoom = new ZegoLiveRoom();
    private ZegoAvConfig streamConfig;

    public static synchronized SdkManager getInstance() {
        if (sInstance == null) {
            sInstance = new SdkManager();
        }
        return sInstance;
    }

    public void init() {
        streamConfig = new ZegoAvConfig(VideoQuality.getInstance().outputWidth, VideoQuality.getInstance().outputHeight);
    }

    public void release() {
        // Logs out but keeps the room object, so the room can be logged in to again.
        zegoRoom.logoutRoom();
    }

    public ZegoLiveRoom getZegoRoom() {
        return zegoRoom;
    }

    public ZegoAvConfig getStreamConfig() {
        if (streamConfig == null) {
            init();
        }
        return streamConfig;
    }
}
