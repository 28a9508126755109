/*
 * Fetches a paged list of past (replay) rooms and the playback detail of one room, and passes
 * results to a BackListView. Requests go through the shared ZNLiveHttpHelper and answer through
 * anonymous listeners. Those listeners read the view field, which onDestory sets to null. The two
 * getBackDetail overloads differ only in the request they send and in what they hand the view when
 * the HTTP call fails.
 */
package com.pingan.live.presenters;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.live.presenters.viewinterface.BackListView;

public class BackListViewHelper extends Presenter {
    private BackListView mBackListView = null;

    public BackListViewHelper(BackListView view) {
        super();
        mBackListView = view;
    }

    /**
     * showBackRooms receives the room array only for a LiveRoomsPacket response. A null or
     * other-typed response returns without calling the view, while an HTTP error calls
     * onFetchBackListFailure.
     */
    public void getData(int pageNum, String date) {
        ZNLiveHttpHelper.getInstance().getLiveList(pageNum, date, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket responsePacket) {
                if (responsePacket == null || !(responsePacket instanceof LiveRoomsPacket)) {
                    return;
                }

                LiveRoomsPacket packet = (LiveRoomsPacket) responsePacket;
                if (mBackListView != null) {
                    mBackListView.showBackRooms(packet.getRoomArr());
                }
            }

            @Override
            public void onHttpError(int errorCode, Response response) {
                if (mBackListView != null) {
                    mBackListView.onFetchBackListFailure();
                }
            }
        });
    }

    /**
     * roomKey is final so the listeners can stamp it onto the packet. The view always gets a
     * packet through playVodVideo, even on error, and can tell the cases apart by stat code.
     */
    public void getBackDetail(final String roomKey, int type) {
        ZNLiveHttpHelper.getInstance().getBackRoomDetail(roomKey, type, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket responsePacket) {
                if (responsePacket == null || !(responsePacket instanceof BackDetailPacket)) {
                    return;
                }
                BackDetailPacket backDetailPacket = (BackDetailPacket) responsePacket;
                if (mBackListView != null) {
                    if (backDetailPacket != null) {
                        backDetailPacket.setRoomId(roomKey);
                    }
                    mBackListView.playVodVideo(backDetailPacket);
                }
            }

            @Override
            public void onHttpError(int errorCode, Response response) {
                // On failure a fresh packet carries the room id and the HTTP error code as text,
                // e.g. errorCode 500 becomes stat code "500".
                BackDetailPacket backDetailPacket = new BackDetailPacket();
                backDetailPacket.setRoomId(roomKey);
                backDetailPacket.setStatCode(errorCode + "");
                if (mBackListView != null) {
                    mBackListView.playVodVideo(backDetailPacket);
                }
            }
        });
    }

    /**
     * Without a type, an HTTP error reaches the view as playVodVideo(null) rather than as a packet
     * holding a stat code.
     */
    public void getBackDetail(final String roomKey) {
        ZNLiveHttpHelper.getInstance().getBackRoomDetail(roomKey, new BaseHttpController.HttpListener() {
            @Override public void onHttpFinish(BaseReceivePacket responsePacket) {
                if (responsePacket == null || !(responsePacket instanceof BackDetailPacket)) {
                    return;
                }

                BackDetailPacket backDetailPacket = (BackDetailPacket) responsePacket;
                if (mBackListView != null) {
                    if (backDetailPacket != null) {
                        backDetailPacket.setRoomId(roomKey);
                    }
                    mBackListView.playVodVideo(backDetailPacket);
                }
            }


            @Override public void onHttpError(int errorCode, Response response) {
                if (mBackListView != null) {
                    mBackListView.playVodVideo(null);
                }
            }
        });
    }

    /**
     * Description:资源回收.
     */
    @Override
    public void onDestory() {
        // After this, late responses are ignored because every callback checks for null first.
        mBackListView = null;
    }
}
