/*
 * Listener for the playing side. ZegoLiveRoom only ever calls onPlayStateUpdate, with state 0, on
 * the main thread.
 */
package com.zego.zegoliveroom.callback;

/** What the room reports about the streams it plays. */
public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int stateCode, String streamID);

    void onVideoSizeChangedTo(String streamID, int width, int height);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onPlayQualityUpdate(String streamID, int quality, double videoFPS, double videoBitrate);
}
