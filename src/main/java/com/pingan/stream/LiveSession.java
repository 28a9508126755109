/*
 * Starts pushing the camera into the shared Zego room in one of two ways: startLive logs in to the
 * live's room, and startPushFlow fetches a push address through ProtocolUtil. Both register the
 * callback with PushManager2 first, report the first step through onPushSuccess or onPushFail, and
 * call publish only on success. publish ties the room's publisher callback to whatever
 * PushManager2 holds at each event, sets up the camera and preview, and starts publishing.
 */
package com.pingan.stream;

import android.view.TextureView;

import com.common.livestream.protocol.ProtocolUtil;
import com.common.livestream.protocol.bean.PushStreamsBean;
import com.pingan.im.type.PAIMStreamType;
import com.pingan.stream.callback.PushCallback;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Pushes this device's camera into the Zego room of a live. The first step (login or push
 * address) is reported by onPushSuccess/onPushFail, the publish state of the stream then goes to
 * the push's callback until it is cleared (PushManager2).
 */
public class LiveSession {

    /** The anchor who took a guest in: logs in to the live's room as anchor (1), then publishes streamName. */
    public static void startLive(final TextureView view, final String streamName, String liveId, String anchorId,
                                 String userId, String joinerId, final PushCallback callback) {
        // Registered before login so that the publisher callback set in publish can find it.
        PushManager2.getInstance().start(callback);
        SdkManager.getInstance().getZegoRoom().loginRoom(liveId, 1, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams) {
                // Any non-zero code stops here, and nothing is published.
                if (errorCode != 0) {
                    callback.onPushFail(errorCode, "login zego room failed");
                    return;
                }
                callback.onPushSuccess();
                // Always the front camera, with no custom target URL.
                publish(view, true, streamName, null);
            }
        });
    }

    /** Fetches the live's push address, hands it over, then publishes its first stream. */
    public static void startPushFlow(final TextureView view, final boolean isFrontCamera, String liveId, String userId,
                                     final PushCallback callback) {
        PushManager2.getInstance().start(callback);
        // Asks for one stream type: the PHONE value, as a string.
        ProtocolUtil.getLivePushUrl(liveId, new String[]{String.valueOf(PAIMStreamType.PHONE.valueof())},
                new ProtocolUtil.HttpResponseListener<PushStreamsBean>() {
                    @Override
                    public void onResponseSucess(PushStreamsBean bean) {
                        // Reported before the list is checked, so it is also called for an empty
                        // result.
                        callback.getLivePushUrlSuccess(bean);
                        if (bean.pushStreams == null || bean.pushStreams.isEmpty()) {
                            // A null or empty address list fails with code -1.
                            callback.onPushFail(-1, "no push address");
                            return;
                        }
                        // Only the first address is used; any others are ignored.
                        PushStreamsBean.PushUrl pushUrl = bean.pushStreams.get(0);
                        callback.onPushSuccess();
                        publish(view, isFrontCamera, pushUrl.streamName, pushUrl.url);
                    }

                    @Override
                    public void onResponseFail(int code, String message) {
                        callback.onPushFail(code, message);
                    }
                });
    }

    private static void publish(TextureView view, boolean isFrontCamera, String streamName, String targetUrl) {
        ZegoLiveRoom room = SdkManager.getInstance().getZegoRoom();
        // Replaces any publisher callback set earlier on the shared room.
        room.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
                // Looked up on every event, so clearPublishCallback stops the forwarding at once
                // without touching the room.
                PushCallback publishCallback = PushManager2.getInstance().getPublishCallback();
                if (publishCallback != null) {
                    publishCallback.onPublishStateUpdate(stateCode, streamID, streamInfo);
                }
            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
            }

            @Override
            public void onMixStreamConfigUpdate(int stateCode, String mixStreamID, HashMap<String, Object> streamInfo) {
            }

            @Override
            public AuxData onAuxCallback(int dataLen) {
                return null;
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
            }

            @Override
            public void onPublishQualityUpdate(String streamID, int quality, double videoFPS, double videoBitrate) {
            }
        });
        // Set before startPublishing; when targetUrl is null, no config is written.
        if (targetUrl != null) {
            Map<String, Object> config = new HashMap<String, Object>();
            config.put("publishCustomTarget", targetUrl);
            room.setPublishConfig(config);
        }
        // The camera and preview view are set before startPreview, and the preview starts before
        // publishing.
        room.setFrontCam(isFrontCamera);
        room.setPreviewView(view);
        room.startPreview();
        room.startPublishing(streamName, "", 0);
    }
}
