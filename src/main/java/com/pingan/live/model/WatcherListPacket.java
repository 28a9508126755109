/*
 * Response packet with a totalCount string, set separately and not derived from the list, and a
 * list of WatcherItem entries.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

import java.util.List;

public class WatcherListPacket extends BaseReceivePacket {

	private String totalCount;
	/**
	 * Exposed through getWatcherArr and setWatcherArr despite the field name viewArr.
	 */
	private List<WatcherItem> viewArr;

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<WatcherItem> getWatcherArr() {
		return viewArr;
	}

	public void setWatcherArr(List<WatcherItem> viewArr) {
		this.viewArr = viewArr;
	}
	

}
