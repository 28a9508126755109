package com.zego.zegoliveroom.callback;

/** What the room reports about itself (the callers only clear it). */
public interface IZegoRoomCallback {
}
