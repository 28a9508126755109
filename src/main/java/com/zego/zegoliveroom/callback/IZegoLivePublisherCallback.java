/*
 * Listener for the publishing side. ZegoLiveRoom only calls onPublishStateUpdate, passing 0 and an
 * empty map, on the main thread. onAuxCallback is the one method that hands data back, as an
 * AuxData.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.AuxData;

import java.util.HashMap;

/** What the room reports about the stream it publishes. */
public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo);

    void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onMixStreamConfigUpdate(int stateCode, String mixStreamID, HashMap<String, Object> streamInfo);

    AuxData onAuxCallback(int dataLen);

    void onCaptureVideoSizeChangedTo(int width, int height);

    void onPublishQualityUpdate(String streamID, int quality, double videoFPS, double videoBitrate);
}
