/*
 * Loads one page of a room's watcher list for a WatcherListView. A valid WatcherListPacket first
 * updates the shared member count in CurLiveInfo, then the list is shown. An HTTP error reports
 * failure, and onDestory clears the view so replies that arrive later are ignored.
 */
package com.pingan.live.presenters;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.WatcherListPacket;
import com.pingan.live.presenters.viewinterface.WatcherListView;

public class WatcherListViewHelper extends Presenter {

	private final static String TAG = "WatcherListViewHelper";
	private WatcherListView mWatcherListView = null;
	public WatcherListViewHelper(WatcherListView watherListView) {
		mWatcherListView = watherListView;
	}

	/**
	 * The page size is fixed at 20 by ZNLiveHttpHelper.getWatcherList, and currentPage is passed
	 * through unchanged.
	 */
	public void getWatcherData(String roomId, int currentPage) {
		ZNLiveHttpHelper.getInstance().getWatcherList(roomId, currentPage, new BaseHttpController.HttpListener() {

			@Override
			public void onHttpFinish(BaseReceivePacket response) {
				if (response == null ||!(response instanceof WatcherListPacket)) {
					// A null or wrong-typed packet returns without calling either view method, so
					// the view gets no failure signal in this case.
					return;
				}

				WatcherListPacket watcherListPakcet = (WatcherListPacket) response;
				if (mWatcherListView != null) {
					CurLiveInfo.setMembers(NumberUtils.getIntValue(watcherListPakcet.getTotalCount(), 0));
					mWatcherListView.showWatcherList(watcherListPakcet.getWatcherArr());
				}
			}


			@Override
			public void onHttpError(int errorid, Response response) {
				if (mWatcherListView != null) {
					mWatcherListView.onFetchWatcherFailure();
				}
			}
		});
	}

	@Override
	public void onDestory() {
		mWatcherListView = null;
		
	}
}
