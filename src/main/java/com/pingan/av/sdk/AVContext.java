/*
 * Holds one video, audio and room control per context, created with it and returned as the same
 * instances by every getter. start, enterRoom and exitRoom call their callback synchronously,
 * before returning, with code 0 and an empty message, so code after the call runs after the
 * callback. enterRoom is the only call that changes state: it writes the room's id, which
 * AVRoomMulti.getRoomId then returns.
 */
package com.pingan.av.sdk;

import android.content.Context;

/**
 * Stand-in for the audio/video engine's context (no media engine exists here): it starts at
 * once and hands out its camera, microphone and room controls.
 */
public class AVContext {
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();
    private final AVRoomMulti room = new AVRoomMulti();

    /**
     * Each call builds a fresh context with its own controls; the Android context is not kept.
     */
    public static AVContext createInstance(Context context) {
        return new AVContext();
    }

    /** starts with the given account; reports 0 (started) */
    public void start(String appId, String accountType, String identifier, String userSig, AVCallback callback) {
        callback.onComplete(0, "");
    }

    public void stop() {
    }

    /** enters the room and reports 0 (entered) */
    public void enterRoom(String roomId, AVCallback callback) {
        // The room id arrives as text but is kept as an int: "1234" becomes 1234, while null,
        // "abc" or a number past Integer.MAX_VALUE all become 0.
        try {
            room.roomId = Integer.parseInt(roomId);
        } catch (NumberFormatException e) {
            room.roomId = 0;
        }
        callback.onComplete(0, "");
    }

    /** leaves the room and reports 0 */
    public void exitRoom(AVCallback callback) {
        callback.onComplete(0, "");
    }

    public AVVideoCtrl getVideoCtrl() {
        return videoCtrl;
    }

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }

    public AVRoomMulti getRoom() {
        return room;
    }
}
