/*
 * View callbacks that receive a list of back rooms, start VOD playback from a BackDetailPacket, or
 * report that fetching the list failed.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;

import java.util.ArrayList;

public interface BackListView extends MvpView{

    void showBackRooms(ArrayList<LiveRoomsPacket.RoomsBean> roomList);

    void playVodVideo(BackDetailPacket receivePacket);

    void onFetchBackListFailure();
}
