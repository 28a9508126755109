/*
 * Implements BackListView with empty bodies, so room lists, fetch failures and playback requests
 * sent to it are all dropped without effect.
 */
package com.pingan.live.presenters.support;

import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.live.presenters.viewinterface.BackListView;

import java.util.ArrayList;

public class EmptyBackListView implements BackListView {
    @Override
    public void showBackRooms(ArrayList<LiveRoomsPacket.RoomsBean> roomsBeen) {
    }

    @Override
    public void onFetchBackListFailure() {
    }

    @Override
    public void playVodVideo(BackDetailPacket packet) {

    }
}
