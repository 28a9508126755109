/*
 * Response packet with three int counters for gifts, likes and current viewers. Each is 0 until
 * its setter runs, and no method checks for negative values.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

public class LiveRoomInfo extends BaseReceivePacket {
	private int giftCount;// 礼物数
	private int upCount;// 点赞数
	private int nowPerson;// 现在观看人数

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public int getUpCount() {
		return upCount;
	}

	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}

	public int getNowPerson() {
		return nowPerson;
	}

	public void setNowPerson(int nowPerson) {
		this.nowPerson = nowPerson;
	}
}
