/*
 * Listens for connectivity broadcasts and turns them into connected-over-Wi-Fi,
 * connected-over-mobile or disconnected reports to the NetworkHelper singleton. On a connection it
 * first may tell RtmpManager the network changed, then creates a network event, then updates
 * NetworkHelper, which in turn notifies its listeners and resets the bitrate.
 */
package com.common.livestream.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.common.livestream.liveplay.stateManage.LivePlayState;
import com.common.livestream.log.XCLog;
import com.common.livestream.monitor.MessageFactory;
import com.common.livestream.protocol.RtmpManager;

/**
 * 网络状态监听的开放类
 *
 */
public class NetMonitor extends BroadcastReceiver {

	private final static String TAG = "NetMonitor";

	private ConnectivityManager connectivityManager;
	private String WIFI = "WIFI";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other broadcast actions are ignored; a fresh ConnectivityManager is fetched on every
		// broadcast.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();// 获取活动网络连接信息
			Bundle extras = intent.getExtras();
			NetworkInfo ni = (NetworkInfo) extras.get("networkInfo");

			if (info != null && info.isAvailable()) {
				String typeName = info.getTypeName();// 获取网络连接类型
				if (WIFI.equals(typeName)) {
					// Wi-Fi is only reported when the active network's state matches the state
					// carried in the broadcast, so broadcasts about another network are skipped.
					if (info.getState() == ni.getState()) {
						// 链接wifi
						XCLog.logError(TAG, "WIFI");
						notifyNetTypeChange();
						MessageFactory.createNetworkEvent();
						NetworkHelper.getInstance().netWorkConnected(true);
					}
				} else {
					// 链接移动网络
					XCLog.logError(TAG, "移动");

					notifyNetTypeChange();
					MessageFactory.createNetworkEvent();
					NetworkHelper.getInstance().netWorkConnected(false);
				}
			} else {
				// 网络断开
				XCLog.logError(TAG, "网络关闭");
				NetworkHelper.getInstance().netWorkDisconnected();
			}
		}
	}

	private void notifyNetTypeChange() {
		// The RTMP layer is told only when both of these play-state flags are set.
		if (LivePlayState.isStateSet(32768) && LivePlayState.isStateSet(65536)) {
			RtmpManager.getInstance().setNetChange();
		}
	}

}
