/*
 * Presenter that loads live room lists and single room details through the shared ZNLiveHttpHelper
 * and passes the results to a LiveListView. The three list methods share one reply rule: a
 * non-LiveRoomsPacket reply or an HTTP error becomes onFetchLiveFailure, and anything else goes to
 * showLiveRooms. The two queryRoom overloads differ only in whether a version is sent. Both send
 * errors to enterRoom with a packet built locally. onDestory clears the view, and from then on
 * late replies are dropped.
 */
package com.pingan.live.presenters;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.LiveDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.live.presenters.viewinterface.LiveListView;

public class LiveListViewHelper extends Presenter {
    public static final  int INVALID_FROM_TYPE = -1;
	private static final String TAG = LiveListViewHelper.class.getSimpleName();
	/**
	 * Cleared by onDestory; every callback checks it before use because replies can arrive after
	 * teardown.
	 */
	private LiveListView mLiveListView = null;

    public LiveListViewHelper(LiveListView listener) {
        mLiveListView = listener;
    }

    /**
     * Each call starts its own request; if two overlap, the view ends up showing whichever reply
     * arrives last.
     */
    public void getData(int fromType, String categoryId) {
        ZNLiveHttpHelper.getInstance().getLiveList(fromType, categoryId, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket object) {
                // The view is checked first, so after teardown even a bad reply causes no failure
                // callback.
                if (mLiveListView == null) {
                    return;
                }
                if (object == null || !(object instanceof LiveRoomsPacket)) {
                    mLiveListView.onFetchLiveFailure();
                    return;
                }

                LiveRoomsPacket receivePacket = (LiveRoomsPacket) object;
                mLiveListView.showLiveRooms(receivePacket);
            }

            @Override
            public void onHttpError(int statCode, Response response) {
                if (mLiveListView != null)
                    mLiveListView.onFetchLiveFailure();
            }
        });
    }

    /**
     * Same reply handling as getData; only the request differs.
     */
    public void getMyLiveRoomData(int fromType, int type) {
        ZNLiveHttpHelper.getInstance().getMyLiveList(fromType, type, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket object) {
                if (mLiveListView == null) {
                    return;
                }
                if (object == null || !(object instanceof LiveRoomsPacket)) {
                    mLiveListView.onFetchLiveFailure();
                    return;
                }

                LiveRoomsPacket receivePacket = (LiveRoomsPacket) object;
                mLiveListView.showLiveRooms(receivePacket);
            }

            @Override
            public void onHttpError(int statCode, Response response) {
                if (mLiveListView != null)
                    mLiveListView.onFetchLiveFailure();
            }
        });
    }

    /**
     * Paging values are sent as given, and the view receives each page as a whole packet through
     * showLiveRooms.
     */
    public void getPersonRoomData(String userName, int pageIndex, int pageSize) {
        ZNLiveHttpHelper.getInstance().getPersonLiveList(userName, pageIndex, pageSize, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket object) {
                if (mLiveListView == null) {
                    return;
                }
                if (object == null || !(object instanceof LiveRoomsPacket)) {
                    mLiveListView.onFetchLiveFailure();
                    return;
                }

                LiveRoomsPacket receivePacket = (LiveRoomsPacket) object;
                mLiveListView.showLiveRooms(receivePacket);
            }

            @Override
            public void onHttpError(int statCode, Response response) {
                if (mLiveListView != null)
                    mLiveListView.onFetchLiveFailure();
            }
        });
    }

    public void queryRoom(final String room_id, int version, int fromTo) {
        ZNLiveHttpHelper.getInstance().queryLiveRoom(room_id, version, fromTo, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket object) {
                // Unlike the list methods, a reply of the wrong type is dropped silently, so the
                // view gets no enterRoom call at all in that case.
                if (object == null || !(object instanceof LiveDetailPacket))
                    return;
                final LiveDetailPacket packet = (LiveDetailPacket) object;
                if (mLiveListView != null)
                mLiveListView.enterRoom(packet);
            }

            @Override
            public void onHttpError(int statCode, Response response) {
                ZNLog.d(TAG, "Check live error");
                // On error the view still gets enterRoom, with a new packet that carries only the
                // room id and the HTTP status as a string (status 404 becomes "404"). That status
                // is the only sign of failure the packet holds.
                LiveDetailPacket packet = new LiveDetailPacket();
                packet.setRoomId(room_id);
                packet.setStatCode("" + statCode);
                if (mLiveListView != null)
                    mLiveListView.enterRoom(packet);
            }
        });
    }

    /**
     * Same as the four-argument queryRoom but without the version; reply and error handling are
     * the same.
     */
    public void queryRoom(final String room_id, int fromTo) {
        ZNLiveHttpHelper.getInstance().queryLiveRoom(room_id, fromTo, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket object) {
                if (object == null || !(object instanceof LiveDetailPacket))
                    return;
                final LiveDetailPacket packet = (LiveDetailPacket) object;
                if (mLiveListView != null)
                    mLiveListView.enterRoom(packet);
            }

            @Override
            public void onHttpError(int statCode, Response response) {
                ZNLog.d(TAG, "Check live error");
                LiveDetailPacket packet = new LiveDetailPacket();
                packet.setRoomId(room_id);
                packet.setStatCode("" + statCode);
                if (mLiveListView != null)
                    mLiveListView.enterRoom(packet);
            }
        });
    }

    @Override
    public void onDestory() {

        mLiveListView = null;
    }

}
