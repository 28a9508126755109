/*
 * Implements LiveListView with empty bodies, so live room lists, fetch failures and room-entry
 * requests sent to it are ignored.
 */
package com.pingan.live.presenters.support;

import com.pingan.live.model.LiveDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.live.presenters.viewinterface.LiveListView;

public class EmptyLiveListView implements LiveListView {
    @Override
    public void showLiveRooms(LiveRoomsPacket packet) {
    }

    @Override
    public void onFetchLiveFailure() {
    }

    @Override
    public void enterRoom(LiveDetailPacket packet) {
    }
}
