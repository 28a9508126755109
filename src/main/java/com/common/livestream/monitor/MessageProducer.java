/*
 * Entry point for recording monitoring data. Each method passes its argument straight to the
 * matching add method of MessagePool, so producers never handle the pool's collections.
 */
package com.common.livestream.monitor;

import com.common.livestream.monitor.bean.Block;
import com.common.livestream.monitor.bean.NetworkEvent;
import com.common.livestream.monitor.bean.Rate;
import com.common.livestream.monitor.bean.RoomInfo;

public class MessageProducer {

	public static void addRoomInfo(RoomInfo r) {
		MessagePool.addRoomInfo(r);
	}

	public static void addNetworkEvent(NetworkEvent n) {
		MessagePool.addNetworkEvent(n);
	}

	public static void addRates(String liveId, Rate rate) {
		MessagePool.addRates(liveId, rate);
	}

	public static void addBlock(String liveId, Block block) {
		MessagePool.addBlock(liveId, block);
	}

}
