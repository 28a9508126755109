/*
 * Implements AVContext with bodies that do nothing: switchCamera and exitRoom return 0, and no
 * method calls any listener passed to it. Because no callback ever fires, a caller waiting on
 * onEnterRoomComplete, onPushSuccess or similar gets no answer from this class.
 */
package com.pingan.avlive.sdk;

import android.content.Context;
import android.view.TextureView;

/**
 * <p>Title:ConferenceContextImpl </p>
 */

public class ConferenceContextImpl extends AVContext {
    /**
     * Created on the first getInstance call and returned on every later call; the context argument
     * is never read, so the caller's context has no effect.
     */
    private static ConferenceContextImpl instance;

    public static ConferenceContextImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ConferenceContextImpl();
        }
        return instance;
    }


    @Override
    public void enableMic(boolean enable) {

    }

    @Override
    public void enableCamera(boolean enable) {

    }

    @Override
    public int switchCamera(int prevCameraID, SwitchCameraCompleteCallback callback) {
        return 0;
    }

    @Override
    public void requestJoinLive(JoinLiveListener listener) {

    }

    @Override
    public void resonseJoinLive(String anchorId, boolean accept, JoinLiveListener callback) {

    }

    @Override
    public void endJoinLive(JoinLiveListener listener) {

    }

    @Override
    public void changeToAnchor(String streamID, ActionListener listener) {

    }

    @Override
    public void pauseLive(boolean pause, ActionListener listener) {

    }

    @Override
    public void startPublishing(TextureView textureView, boolean noVideo, PaPushListener listener) {

    }

    @Override
    public void stopPublishing() {

    }

    /**
     * Returns 0, the same value as AVError.AV_OK.
     */
    @Override
    public int exitRoom() {
        return 0;
    }

    @Override
    public void enterRoom(String roomID, String streamId, boolean isMaster, int role, int streamType, EventListener listener) {

    }

    @Override
    public void setDeviceListener(DeviceListener listener) {

    }

    @Override
    public void setTextView(TextureView[] views) {

    }

    @Override
    public void playZegoSecondAnchor(String streamID) {

    }

    @Override
    public void startRecord(String roomId, ActionListener listener) {

    }

    @Override
    public void stopRecord(String roomId, ActionListener listener) {

    }
}
