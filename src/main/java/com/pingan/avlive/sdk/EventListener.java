/*
 * Callbacks for room entry and exit completion, room events, disconnects, stream list updates and
 * member list changes.
 */
package com.pingan.avlive.sdk;

public interface EventListener {
    public void onEnterRoomComplete(int errCode, StreamInfo[] streamList, String errMsg);

    public void onExitRoomComplete();

    public void onRoomEvent(int id, int eventCode, Object obj);

    public void onRoomDisconnect(int errCode, String errMsg);

    public void onStreamUpdated(int type, StreamInfo[] streamList);

    public void onEndpointsUpdateInfo(int avLiveEventType, String[] userList/* 用户列表 */);
}
