/*
 * Callbacks that report room entry and exit results with a status code. They also report which
 * member ids are already in, joining or leaving the live session, and whether the viewer limit was
 * hit.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.LiveInfoJson;

public interface EnterQuiteRoomView extends MvpView {

    void quiteRoomComplete(int code, boolean quitedLive, LiveInfoJson liveInfo, boolean stopRecord);

    void enterRoomComplete(int code, boolean joinedRoom);

    void alreadyInLive(String[] userIds);

    void memberJoinLive(String[] userIds);

    void memberQuiteLive(String[] userIds);

    void viewerCountReachLimit(boolean enter);

}
