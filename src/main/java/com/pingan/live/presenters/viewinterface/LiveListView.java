/*
 * View callbacks that show fetched live rooms, enter a room from its detail packet, or report a
 * failed fetch.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.LiveDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;

public interface LiveListView extends MvpView {
    void showLiveRooms(LiveRoomsPacket liveRoom);
    void enterRoom(LiveDetailPacket packet);
    void onFetchLiveFailure();
}
