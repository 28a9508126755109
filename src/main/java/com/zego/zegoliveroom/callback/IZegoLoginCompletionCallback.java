/*
 * ZegoLiveRoom calls this once per loginRoom, on the main thread, with 0 and an empty stream
 * array.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/** The result of a room login: 0 for success, and the streams the room already has. */
public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams);
}
