/*
 * Abstract API for a live audio and video session covering microphone and camera control, room
 * entry and exit, publishing to a TextureView, join-live requests and recording. Results are
 * reported through the nested callback interfaces or through ActionListener and EventListener.
 * Callers get an instance from one of the two static factories instead of constructing it.
 */
package com.pingan.avlive.sdk;

import android.content.Context;
import android.view.TextureView;

public abstract class AVContext {
    public interface PaPushListener {
        public void onPushSuccess();

        public void onPushFail(int code, String msg);
    }

    public interface JoinLiveListener {
        void onJoinLiveSucc();

        void onJoinLiveFail();
    }

    public interface SwitchCameraCompleteCallback {
        void onComplete(int prevCameraID, int currnetCameraID);
    }

    public interface DeviceListener {
        void onDeviceOpenFail(boolean isMic, String errInfo);
    }

    /**
     * Delegates to AVContextImpl.getInstance with the given context; createConferenceInstance does
     * the same with ZGAVContextImpl.
     */
    public static AVContext createInstance(Context context) {
        return AVContextImpl.getInstance(context);
    }

    public static AVContext createConferenceInstance(Context context) {
        return ZGAVContextImpl.getInstance(context);
    }

    public abstract void enableMic(boolean enable);

    public abstract void enableCamera(boolean enable);

    /**
     * Returns an int and also takes a SwitchCameraCompleteCallback, whose onComplete receives a
     * previous and a current camera ID.
     */
    public abstract int switchCamera(int prevCameraID, SwitchCameraCompleteCallback callback);

    public abstract void requestJoinLive(JoinLiveListener listener);

    public abstract void resonseJoinLive(final String anchorId, final boolean accept, JoinLiveListener callback);

    public abstract void endJoinLive(JoinLiveListener listener);

    public abstract void changeToAnchor(String streamID, ActionListener listener);

    public abstract void pauseLive(boolean pause, ActionListener listener);

    public abstract void startPublishing(final TextureView textureView, boolean noVideo, PaPushListener listener);

    public abstract void stopPublishing();

    public abstract int exitRoom();

    public abstract void enterRoom(
            String roomID,
            String streamId,
            boolean isMaster,
            int role,
            int streamType,
            EventListener listener);

    public abstract void setDeviceListener(DeviceListener listener);

    public abstract void setTextView(TextureView[] views);

    public abstract void playZegoSecondAnchor(String streamID);

    public abstract void startRecord(String roomId, ActionListener listener);

    public abstract void stopRecord(String roomId, ActionListener listener);

}
