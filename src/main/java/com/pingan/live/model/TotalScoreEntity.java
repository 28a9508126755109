/*
 * Response packet holding a list of platform entries, each with platformId, intCount and needRec
 * strings and an int needRecGold that reads 0 until set.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

import java.util.List;

public class TotalScoreEntity extends BaseReceivePacket{
	/**
	 * Returned as is, so it is null until setArr is called.
	 */
	private List<platform> arr;


	public List<platform> getArr() {
		return arr;
	}

	public void setArr(List<platform> list) {
		this.arr = list;
	}

	public static class platform {
		private String platformId;
		private String intCount;
		private String needRec;
		private int needRecGold; //积分值

		public String getPlatformId() {
			return platformId;
		}

		public void setPlatformId(String platformId) {
			this.platformId = platformId;
		}

		public String getIntCount() {
			return intCount;
		}

		public void setIntCount(String intCount) {
			this.intCount = intCount;
		}

		public String getNeedRec() {
			return needRec;
		}

		public void setNeedRec(String needRec) {
			this.needRec = needRec;
		}

		public int getNeedRecGold() {
			return needRecGold;
		}

		public void setNeedRecGold(int needRecGold) {
			this.needRecGold = needRecGold;
		}
	}
}
